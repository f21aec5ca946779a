/*
 * Describes one settings row parsed by Gson: its texts, deeplink target, item type, plugin id,
 * key, and whether login is required.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.model

import com.google.gson.annotations.SerializedName

/**
 * Absent keys fall back to empty strings or false.
 */
data class SettingItem(
    @SerializedName("buttonText")
    val buttonText: String = "",
    @SerializedName("deeplink")
    val deeplink: String = "",
    @SerializedName("isLoginRequired")
    val isLoginRequired: Boolean = false,
    @SerializedName("itemType")
    val itemType: String = "",
    @SerializedName("pluginId")
    val pluginId: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("key")
    val key: String = ""
)
