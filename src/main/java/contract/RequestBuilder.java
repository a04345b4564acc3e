package contract;

/** Builds the analytics requests (see helpers.DefaultRequestBuilder). */
public interface RequestBuilder {
}
