package de.ey.opencontract.module.analytics

/**
 * How an [OCAnalyticsEvent] is sent: STATE as a tracked screen state, ACTION as a tracked action.
 */
enum class OCAnalyticsEventType {
    STATE,
    ACTION
}
