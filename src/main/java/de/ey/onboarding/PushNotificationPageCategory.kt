/*
 * Holds one push notification category's texts, read from JSON.
 */
package de.ey.onboarding

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so absent keys stay empty strings.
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
