/*
 * Holds two groups of texts, one for the screen and one for its dialog, each with reset and cancel
 * labels; Gson fills them from the annotated JSON keys.
 */
package de.ey.onboarding

import com.google.gson.annotations.SerializedName

data class BlockSecondUser(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("resetButtonTitle") val resetButtonTitle: String,
    @SerializedName("cancelButtonTitle") val cancelButtonTitle: String,
    @SerializedName("dialogTitle") val dialogTitle: String,
    @SerializedName("dialogDescription") val dialogDescription: String,
    @SerializedName("resetDialogButtonTitle") val resetDialogButtonTitle: String,
    @SerializedName("cancelDialogButtonTitle") val cancelDialogButtonTitle: String,
    @SerializedName("appExitWarningMessage") val appExitWarningMessage: String?,
)
