package dortanex.tech.core;

import dortanex.tech.unfiled.AdException;

/** Hears whether the SDK initialized. */
public interface InitializationListener {
    void onInitializeSuccess();

    void onInitializeFailed(AdException exception);
}
