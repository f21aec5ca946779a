/*
 * Holds the cancel dialog's title, description and two button titles, which Gson fills from JSON
 * keys of the same names.
 */
package de.ey.challenge.assesment.model

import com.google.gson.annotations.SerializedName

internal data class AssessmentCancelPopup(
    @SerializedName("cancelDialogButtonTitle")
    val cancelDialogButtonTitle: String,
    @SerializedName("dialogDescription")
    val dialogDescription: String,
    @SerializedName("dialogTitle")
    val dialogTitle: String,
    @SerializedName("resetDialogButtonTitle")
    val resetDialogButtonTitle: String,
)
