/*
 * Lists the push notification page categories read from the pushNotificationPageCategories JSON
 * array.
 */
package de.ey.commons.data.model.pushnotification

import com.google.gson.annotations.SerializedName

data class PushNotificationRepositoryConfigItem(
    @SerializedName("pushNotificationPageCategories")
    val pushNotificationPageCategories: List<PushNotificationPageCategory>
)
