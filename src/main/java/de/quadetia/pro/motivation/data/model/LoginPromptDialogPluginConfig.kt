/*
 * Gson fills these string fields for a login prompt dialog from the annotated JSON keys. Any
 * absent key leaves its property null.
 */
package de.quadetia.pro.motivation.data.model

import com.google.gson.annotations.SerializedName

data class LoginPromptDialogPluginConfig(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("negativeButton")
    val negativeButton: String? = null,
    @SerializedName("positiveButton")
    val positiveButton: String? = null,
    @SerializedName("title")
    val title: String? = null
)
