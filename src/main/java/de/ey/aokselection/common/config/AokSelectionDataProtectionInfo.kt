package de.ey.aokselection.common.config

import com.google.gson.annotations.SerializedName

/**
 * The data class to store the configuration of the data protection info
 *
 * @property title The title of the data protection info
 * @property contentDescription The content description of the data protection info
 * @property primaryButtonTitle The title of the bottom primary button
 * @property secondaryButtonTitle The title of the bottom secondary button
 */
data class AokSelectionDataProtectionInfo(
    @SerializedName("title") val title: String = "",
    @SerializedName("contentDescription") val contentDescription: String = "",
    @SerializedName("primaryButtonTitle") val primaryButtonTitle: String = "",
    @SerializedName("secondaryButtonTitle") val secondaryButtonTitle: String = ""
)
