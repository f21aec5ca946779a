/*
 * Describes one push notification page category read from JSON.
 */
package de.ey.commons.data.model.pushnotification

import com.google.gson.annotations.SerializedName

data class PushNotificationPageCategory(
    @SerializedName("caption")
    val caption: String = "",
    @SerializedName("categoryID")
    val categoryId: String = "",
    @SerializedName("categoryName")
    val categoryName: String = "",
    @SerializedName("text")
    val text: String = ""
)
