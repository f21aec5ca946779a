/*
 * Holds the accessibility page configuration that Gson maps from JSON keys named like the
 * properties, with AccessibilityItem entries nested in accessibilityItems; absent keys give empty
 * strings or an empty list.
 */
package de.ey.scalablenavigation.ui.setting.screens.accessibility.viewmodel.model

import com.google.gson.annotations.SerializedName

data class AccessibilityPluginConfig (
    @SerializedName("accessibilityPageTitle") val accessibilityPageTitle: String = "",
    @SerializedName("buttonTitle") val buttonTitle: String = "",
    @SerializedName("emailId") val emailId: String = "",
    @SerializedName("emailSubject") val emailSubject: String = "",
    @SerializedName("accessibilityText") val accessibilityText: String = "",
    @SerializedName("accessibilityItems") val accessibilityItems: List<AccessibilityItem> = listOf()
)
