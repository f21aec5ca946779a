/*
 * Holds process-wide Adobe settings in a companion object, which the analytics manager reads
 * before each send.
 */
package de.ey.opencontract.module.analytics

class OCAdobeAnalyticsService : OCAnalyticsService {

    companion object {
        var experienceCloudId: String? = null
        var trackingEnabled: Boolean = false
        var debugLogging: Boolean = false
    }
}
