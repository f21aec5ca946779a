package de.ey.commons.models

import kotlinx.serialization.Serializable

/**
 * No defaults, so every key must appear in the JSON, though null is accepted.
 */
@Serializable
data class UserTransactionsResponse(
    val active: Active?,
    val appointments: Appointments?,
    val consents: List<Consent>?,
    val favourites: Favourites?,
    val healthHistory: List<HealthHistory>?,
    val enabled: Boolean?,
    val lastFailedTraining: LastFailedTraining?
) {
/**
 * Absent keys decode to "", but an explicit JSON null stays null.
 */
@Serializable
data class Consent(
val consentVersion: String? = "",
val contentVersion: String? = "",
val pluginId: String? = "",
)
}
