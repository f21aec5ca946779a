/*
 * Pairs a type string with a feedback link, which Gson reads from the keys AOKType and
 * feedbackLink.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.model

import com.google.gson.annotations.SerializedName

data class FeedbackItem(
    @SerializedName("AOKType")
    val aokType: String = "",
    @SerializedName("feedbackLink")
    val feedbackLink: String = ""
)
