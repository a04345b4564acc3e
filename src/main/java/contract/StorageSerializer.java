package contract;

/** Keeps the analytics events that could not be sent (see helpers.DefaultStorageSerializer). */
public interface StorageSerializer {
}
