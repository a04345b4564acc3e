package dortanex.tech.dsp.unfiled;

/** Receives what a repository fetched. */
public interface UnfiledCallback<T> {
    void onSuccess(T value);
}
