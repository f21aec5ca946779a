/*
 * Holds a decodable response record of optional text fields, each null when absent, plus one
 * integer that every payload must supply.
 */
package de.ey.challenge.data.model.response

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, input lacking androidDefaultSourceId fails to decode, since it has
 * no default, while any missing string key decodes to null.
 */
@Serializable
data class HealthTrackerList(
    val connect: String? = null,
    val description: String? = null,
    val description1: String? = null,
    val description2: String? = null,
    val disconnect: String? = null,
    val failureStatus: String? = null,
    val heading1: String? = null,
    val heading2: String? = null,
    val saveButton: String? = null,
    val snackBarOkay: String? = null,
    val successStatus: String? = null,
    val title: String? = null,
    val androidDefaultSourceId: Int,
    val infoButtonTitle: String? = null,
    val dialogTitleDisabledTracker: String? = null,
    val dialogDescriptionDisabledTracker: String? = null,
    val dialogButtonTitleDisabledTracker: String? = null
)
