/*
 * Holds Gson-mapped JSON values for a button linking to the bonus app: its link, Android package
 * id and opening alert texts.
 */
package de.ey.challenge.common

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, so Kotlin also generates a no-argument constructor for
 * this class.
 */
data class BonusAppNavigationButton(
    @SerializedName("link")
    val link: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("androidPackageId")
    val androidPackageId: String = "",
    @SerializedName("bonusAppOpenAlertOkButtonTitle")
    val bonusAppOpenAlertOkButtonTitle: String = "",
    @SerializedName("bonusAppOpenAlertCancelButtonTitle")
    val bonusAppOpenAlertCancelButtonTitle: String = "",
    @SerializedName("bonusAppOpenAlertTitle")
    val bonusAppOpenAlertTitle: String = "",
    @SerializedName("bonusAppOpenAlertMessage")
    val bonusAppOpenAlertMessage: String = ""
)
