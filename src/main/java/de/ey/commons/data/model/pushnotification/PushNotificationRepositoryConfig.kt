/*
 * Wraps the push notification settings found under the JSON key pushNotificationConfig.
 */
package de.ey.commons.data.model.pushnotification

import com.google.gson.annotations.SerializedName

data class PushNotificationRepositoryConfig(
    @SerializedName("pushNotificationConfig")
    val pushNotificationRepositoryConfigItem: PushNotificationRepositoryConfigItem
)
