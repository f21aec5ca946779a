package de.ey.navidabase.splash.model

/**
 * Whether an app update is offered, and whether it blocks the app.
 */
data class AppUpdateStatus(
    val shouldUpdate: Boolean,
    val isMandatory: Boolean
)
