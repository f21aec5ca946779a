/*
 * Gson-mapped texts for success and failure messages and their button labels.
 */
package de.quadetia.pro.vorsorgekompass.data.model

import com.google.gson.annotations.SerializedName

/**
 * Fields are nullable with empty defaults; JSON key settingsButtonTitle maps to property
 * settingButtonTitle.
 */
data class Toast (
    @SerializedName("successMessage")
    val successMessage: String? = "",
    @SerializedName("failureMessage")
    val failureMessage: String? = "",
    @SerializedName("okButtonTitle")
    val okButtonTitle: String? = "",
    @SerializedName("failureSettingsMessage")
    val failureSettingsMessage: String? = "",
    @SerializedName("settingsButtonTitle")
    val settingButtonTitle: String? = ""
)
