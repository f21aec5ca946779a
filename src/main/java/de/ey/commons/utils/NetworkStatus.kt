package de.ey.commons.utils

/**
 * Progress of a screen's network load.
 */
enum class NetworkStatus {
    NOT_STARTED,
    LOADING,
    COMPLETED,
}
