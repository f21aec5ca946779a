/*
 * Gson model pairing a nullable dialog and toast, each defaulting to a new instance.
 */
package de.quadetia.pro.vorsorgekompass.data.model

import com.google.gson.annotations.SerializedName

data class PushNotificationConsentDialog(
    @SerializedName("dialog")
    val dialog: Dialog? = Dialog(),
    @SerializedName("toast")
    val toast: Toast? = Toast()
)
