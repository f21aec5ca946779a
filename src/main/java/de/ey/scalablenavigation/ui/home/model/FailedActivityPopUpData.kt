/*
 * Holds the texts for a failed-activity dialog: a title, a description and three button labels,
 * each defaulting to an empty string.
 */
package de.ey.scalablenavigation.ui.home.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class FailedActivityPopUpData(
    @SerializedName("scalableNavigationHomeFailedActivityDialogTitle") val failedActivityDialogTitle: String = "",
    @SerializedName("scalableNavigationHomeFailedActivityDialogDescription") val failedActivityDialogDescription: String = "",
    @SerializedName("scalableNavigationHomeFailedActivityDialogPrimaryButtonTitle") val failedActivityDialogPrimaryButtonTitle: String = "",
    @SerializedName("scalableNavigationHomeFailedActivityDialogSecondaryButtonTitle") val failedActivityDialogSecondaryTitle: String = "",
    @SerializedName("scalableNavigationHomeFailedActivityDialogTertiaryButtonTitle") val failedActivityDialogTertiaryTitle: String = ""
)
