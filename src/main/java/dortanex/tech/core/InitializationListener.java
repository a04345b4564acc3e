package dortanex.tech.core;

import dortanex.tech.adnetwork.AdException;

/** Hears whether the SDK initialized. */
public interface InitializationListener {
    void onInitializeSuccess();

    void onInitializeFailed(AdException exception);
}
