package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * This data class represents configuration details for a logout confirmation plugin.
 *
 * @param dialogTitle The title for the logout confirmation dialog (Optional).
 * @param positiveButton The label for the positive button in the logout confirmation dialog (Optional).
 * @param negativeButton The label for the negative button in the logout confirmation dialog (Optional).
 */
data class LogoutConfirmationPluginConfig(
    @SerializedName("title")
    val dialogTitle: String?,

    @SerializedName("positiveButton")
    val positiveButton: String?,

    @SerializedName("negativeButton")
    val negativeButton: String?
)
