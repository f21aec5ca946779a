package de.ey.commons.utils.analytics

import javax.inject.Singleton

/**
 * Holds the app-specific Adobe analytics ID.
 */
@Singleton
class AdobeAnalyticsAppIdHolder {
    /**
     * Null until the app assigns its ID; readers must handle null.
     */
    var appId: String? = null
}
