/*
 * Immutable holder for two strings, a label and its detail.
 */
package dortanex.tech.dsp.presentation.activities;

public final class StringPair {
    public final String label;
    public final String detail;

    public StringPair(String label, String detail) {
        this.label = label;
        this.detail = detail;
    }
}
