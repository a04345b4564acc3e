package dortanex.tech.dsp.model;

/** Receives what a repository fetched. */
public interface RepositoryCallback<T> {
    void onSuccess(T value);
}
