package helpers;

import contract.StorageSerializer;

/** The events are kept as their request's JSON body, one preference a request. */
public final class DefaultStorageSerializer implements StorageSerializer {
}
