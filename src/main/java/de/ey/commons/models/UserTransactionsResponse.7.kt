package de.ey.commons.models

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any key may be absent from the response.
 */
@Serializable
public data class UserTransactionsResponse(
    val active: Active? = null,
    val appointments: Appointments? = null,
    val consents: List<Consent>? = null,
    val favourites: Favourites? = null,
    val healthHistory: List<HealthHistory>? = null,
    val sendSmsReminders: Boolean? = null,
    val lastFailedTraining: LastFailedTraining? = null
) {
    /**
     * A missing myDoctors key decodes to an empty MyDoctors, but an explicit JSON null still gives
     * null, so callers must null-check.
     */
    @Serializable
    data class Favourites(
        val myDoctors: MyDoctors? = MyDoctors()
    ) {
        @Serializable
        data class MyDoctors(
            val specialities: List<Speciality>? = listOf()
        ) {
            @Serializable
            data class Speciality(
                val doctors: List<Doctor>? = listOf(),
                val speciality: String? = ""
            ) {
                @Serializable
                data class Doctor(
                    val address: String? = "",
                    val closeHours: String? = "",
                    val id: String? = "",
                    val name: String? = "",
                    val state: String? = ""
                )
            }
        }
    }
}
