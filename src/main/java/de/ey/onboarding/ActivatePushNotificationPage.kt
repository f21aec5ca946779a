/*
 * Holds the title, description, button labels and category list for a push-notification activation
 * page; Gson fills each field from the JSON key named in its annotation.
 */
package de.ey.onboarding

import com.google.gson.annotations.SerializedName

data class ActivatePushNotificationPage(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("activatePushPraivayPolicyButton") val activatePushPraivayPolicyButton: String,
    @SerializedName("activatePushNotificationButton") val activatePushNotificationButton: String,
    @SerializedName("skipPushNotificationButton") val skipPushNotificationButton: String,
    @SerializedName("pushNotificationPageCategories") val pushNotificationPageCategories: List<PushNotificationPageCategory> = emptyList(),
)
