/*
 * Defines analytics events as a sealed hierarchy of OCAnalyticsEvent; its splash-screen singleton
 * reports a fixed name, STATE type and data map.
 */
package de.ey.navidabase.analytics

import de.ey.opencontract.module.analytics.OCAnalyticsEvent
import de.ey.opencontract.module.analytics.OCAnalyticsEventType

/**
 * QuadetiaBase events + extras
 */
sealed class QuadetiaBaseAnalyticsEvent : OCAnalyticsEvent {

    object SplashScreen: QuadetiaBaseAnalyticsEvent() {
        private val eventName = "QuadetiaBase_SplashView"
        private val eventType = OCAnalyticsEventType.STATE
        /**
         * The map repeats the event name under both page keys, and linkedMapOf keeps that
         * insertion order.
         */
        private val eventData = linkedMapOf<String, Any>(
            "pageTitle" to eventName,
            "aokPageName" to eventName
        )

        override val name: String
            get() = eventName

        override val type: OCAnalyticsEventType
            get() = eventType

        override val data: LinkedHashMap<String, Any>
            get() = eventData
    }

}
