/*
 * Holds one accessibility page entry mapped by Gson from JSON keys named like its properties;
 * since every parameter has a default, absent keys give empty strings or false.
 */
package de.ey.scalablenavigation.ui.setting.screens.accessibility.viewmodel.model

import com.google.gson.annotations.SerializedName

data class AccessibilityItem(
    @SerializedName("text") val text: String = "",
    @SerializedName("deeplink") val deeplink: String = "",
    @SerializedName("hasButton") val hasButton: Boolean = false,
    @SerializedName("buttonTitle") val buttonTitle: String = "",
    @SerializedName("title") val title: String = ""
)
