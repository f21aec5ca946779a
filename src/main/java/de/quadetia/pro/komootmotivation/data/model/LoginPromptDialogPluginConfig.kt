/*
 * Carries optional dialog strings (title, description, icon and two button labels) that Gson fills
 * from JSON keys of the same names.
 */
package de.quadetia.pro.komootmotivation.data.model

import com.google.gson.annotations.SerializedName

/**
 * Absent keys stay null because every parameter defaults to null.
 */
data class LoginPromptDialogPluginConfig(
    @SerializedName("description") val description: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("negativeButton") val negativeButton: String? = null,
    @SerializedName("positiveButton") val positiveButton: String? = null,
    @SerializedName("title") val title: String? = null
)
