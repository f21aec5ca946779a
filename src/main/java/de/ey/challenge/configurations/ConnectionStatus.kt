package de.ey.challenge.configurations

/**
 * Connection state of the user's fitness trackers, shown as the tracker icon in the challenge top
 * bars.
 */
enum class ConnectionStatus {
    DISCONNECTED,
    CONNECTED,
    HALF_CONNECTED,
    ALL_CONNECTED,
    GOOGLE_FIT_CONNECTION_FAILED,
    HEALTH_CONNECT_PERMISSION_PENDING,
    HEALTH_CONNECT_UNAVAILABLE,
}
