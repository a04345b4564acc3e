/*
 * Holds process-wide singletons, built once when the class is first initialized, that give shared
 * access to analytics and network helpers.
 */
package dortanex.tech.core.services;

import dortanex.tech.analytics.SsptechAnalytics;

public abstract class ServiceLocator {
    public static final SsptechAnalytics analytics = new SsptechAnalytics();
    public static final NetworkHelper networkHelper = new NetworkHelper();
}
