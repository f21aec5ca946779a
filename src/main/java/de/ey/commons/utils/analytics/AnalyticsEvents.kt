/*
 * Builds analytics events for the OCAnalyticsEvent interface: AnalyticsTrackEvent for user actions
 * and AnalyticsTrackScreen for screen states. Each computes its name, type and insertion-ordered
 * data map once at construction, adding optional keys only when their value is non-null.
 */
package de.ey.commons.utils.analytics

import de.ey.opencontract.module.analytics.OCAnalyticsEvent
import de.ey.opencontract.module.analytics.OCAnalyticsEventType

sealed class AnalyticsEvents : OCAnalyticsEvent {
    class AnalyticsTrackEvent(eventData : AnalyticsEventData) : AnalyticsEvents() {
        override val name: String = eventData.action
        override val type: OCAnalyticsEventType = OCAnalyticsEventType.ACTION
        /**
         * A non-null contentTargetUrl forces displayType to Link, e.g. a url with displayType
         * Button still yields Link.
         */
        override val data = linkedMapOf<String, Any>(
            "pageTitle" to eventData.screenName,
            "aokPageName" to eventData.screenName,
            "contentType" to eventData.customContentType.ifEmpty { eventData.screenName },
            "interaction" to eventData.interaction,
            "displayType" to if (eventData.contentTargetUrl != null) "Link" else eventData.displayType,
        ).apply {
            // Always present; a null contentTypeValue is sent as an empty string rather than
            // omitted.
            put("contentTypeValue", eventData.contentTypeValue.orEmpty())
            eventData.contentTargetUrl?.let { put("contentTargetUrl", it) }
            eventData.searchFilter?.let { put("searchFilter", it) }
            eventData.searchQuery?.let { put("searchQuery", it) }
            eventData.customEvents?.let { put("customEvents", it) }
            // Merged after the earlier keys, so a colliding key such as pageTitle takes the
            // caller's value.
            eventData.additionalParam?.let { putAll(it) }
            eventData.appExitType?.let { put("AppExitType", it) }
            eventData.fitnessApp?.let { put("fitnessApp", it) }
        }
    }

    class AnalyticsTrackScreen(screenName : String, pageName: String? = null, plugin : String, customEvents: String? = null, healthGoalData: AnalyticsHealthGoalData? = null, additionalParam: Map<String, Any>? = null) : AnalyticsEvents() {
        override val name: String = screenName
        override val type: OCAnalyticsEventType = OCAnalyticsEventType.STATE
        /**
         * A given pageName replaces screenName for both titles, while name keeps screenName.
         */
        override val data = linkedMapOf<String, Any>(
            "pageTitle" to (pageName ?: screenName),
            "aokPageName" to (pageName ?: screenName),
            "plugin" to plugin
        ).apply {
            customEvents?.let { put("customEvents", it) }
            // Level and type are non-nullable, so any healthGoalData adds both keys.
            healthGoalData?.let { put("healthgoalLevel", it.healthGoalLevel) }
            healthGoalData?.let { put("healthGoalType", it.healthGoalType) }
            healthGoalData?.healthGoalId?.let { put("healthgoalId", it) }
            healthGoalData?.healthGoalStatus?.let { put("healthgoalStatus", it) }
            healthGoalData?.challengeStatus?.let { put("challengeStatus", it) }
            healthGoalData?.healthGoalList?.let { put("healthgoalList", it) }
            // Merged last, so it can overwrite any key set above, including plugin.
            additionalParam?.let { putAll(it) }
        }
    }
}
