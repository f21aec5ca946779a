/*
 * Carries the input that AnalyticsTrackEvent maps into event data: each nullable field except
 * contentTypeValue is left out when null, and an empty customContentType falls back to screenName.
 */
package de.ey.commons.utils.analytics

data class AnalyticsEventData(
    val screenName: String,
    val action: String,
    val contentType: String,
    val contentTypeValue: String? = null,
    val interaction: String = "Klicken",
    val displayType: String,
    val contentTargetUrl: String? = null,
    val searchFilter: String? = null,
    val searchQuery: String? = null,
    val customEvents: String? = null,
    val additionalParam : Map<String, Any>? = null,
    val appExitType: String? = null,
    val fitnessApp: String? = null,
    val customContentType: String = ""
)
