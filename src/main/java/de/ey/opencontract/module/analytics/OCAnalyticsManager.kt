/*
 * Sends analytics events to the Adobe Mobile SDK. trackEvent merges shared commonData with the
 * event's own data and turns every value into a string. It then sends the result as a state or an
 * action, depending on the event type. Nothing is sent unless the static trackingEnabled flag is
 * set. Debug output is logged only when debugLogging is also set.
 */
package de.ey.opencontract.module.analytics

import com.adobe.marketing.mobile.MobileCore
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import javax.inject.Inject
import timber.log.Timber

class OCAnalyticsManager @Inject constructor(
    private val service: OCAdobeAnalyticsService,
    configurationManager: OCConfigurationManagerImpl,
) {

    val configurationManager: OCConfigurationManager = configurationManager

    val commonData: MutableMap<String, Any> = mutableMapOf()

    /**
     * URL prefixes of the pages that get the Experience Cloud ID appended (see
     * UserCommonRepositoryImpl.formatLink).
     */
    val pendingEvents = mutableListOf<String>()

    fun trackEvent(event: OCAnalyticsEvent) {

        // Map plus keeps the right-hand value on duplicate keys, so event data overrides
        // commonData: {"page":"a"} + {"page":"b"} yields {"page":"b"}.
        val vars = commonData + event.data

        when (event.type) {
            OCAnalyticsEventType.STATE -> {
                if (OCAdobeAnalyticsService.trackingEnabled) {
                    // Values are stringified with toString because MobileCore takes a
                    // String-to-String map, so a value of 3 is sent as "3".
                    val values = vars.mapValues { data -> data.value.toString() }
                    if (OCAdobeAnalyticsService.debugLogging) {
                        Timber.d("****Analyics Track State Screen name: ${event.name}, values : $values")
                    }
                    MobileCore.trackState(
                        event.name,
                        values
                    )
                }
            }

            OCAnalyticsEventType.ACTION -> {

                if (OCAdobeAnalyticsService.trackingEnabled) {
                    val values = vars.mapValues { data -> data.value.toString() }
                    if (OCAdobeAnalyticsService.debugLogging) {
                        Timber.d("****Analyics Track Event  name: ${event.name}, values : $values")
                    }
                    MobileCore.trackAction(
                        event.name,
                        values
                    )
                }

            }
        }

    }

    /**
     * The safe cast yields null when the stored value is missing or is not a String.
     */
    private suspend fun getExperienceCloudIdFromConfig() =
        configurationManager.getConfigFromStore("adobe_cloud_id") as? String

}
