package dortanex.tech.adnetwork;

/** Hears whether a network adapter's initialize succeeded. */
public interface AdapterInitializationListener {
    void onInitializationFinished();

    void onInitializationFailed(AdException exception);
}
