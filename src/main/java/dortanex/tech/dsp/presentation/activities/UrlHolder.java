/*
 * Immutable wrapper carrying a single URL string in a public final field.
 */
package dortanex.tech.dsp.presentation.activities;

public final class UrlHolder {
    public final String url;

    public UrlHolder(String url) {
        this.url = url;
    }
}
