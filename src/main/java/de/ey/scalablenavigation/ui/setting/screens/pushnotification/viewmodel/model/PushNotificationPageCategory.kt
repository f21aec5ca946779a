/*
 * PushNotificationPageCategory maps one push-notification category entry from JSON read through
 * Gson into an immutable value.
 */
package de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin emits a no-argument constructor and a missing key stays
 * an empty string.
 */
data class PushNotificationPageCategory(
    @SerializedName("caption")
    val caption: String = "",
    @SerializedName("categoryID")
    val categoryID: String = "",
    @SerializedName("categoryName")
    val categoryName: String = "",
    @SerializedName("text")
    val text: String = ""
)
