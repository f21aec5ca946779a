/*
 * Describes one analytics event: its name, whether it is a state or action, and its payload.
 */
package de.ey.opencontract.module.analytics

interface OCAnalyticsEvent {

    val name: String
    val type: OCAnalyticsEventType
    val data: LinkedHashMap<String, Any>

}
