/*
 * Immutable wrapper carrying a single URL string in a public final field.
 */
package dortanex.tech.dsp.presentation.activities;

public final class ClickUrlHolder {
    public final String url;

    public ClickUrlHolder(String url) {
        this.url = url;
    }
}
