package dortanex.tech.core.services;

/** The SDK's shared network helper, kept by ServiceLocator; the ads make their own requests. */
public final class NetworkHelper {
}
