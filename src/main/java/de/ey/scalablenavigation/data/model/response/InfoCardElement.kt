package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * This data class holds the content of an info card with a button.
 *
 * @property description The card description.
 * @property buttonText The button text.
 * @property deeplink The deeplink URI.
 * @property icon The icon.
 */
data class InfoCardElement(
    @SerializedName("description")
    val description: String = "",
    @SerializedName("buttonText")
    val buttonText: String = "",
    @SerializedName("deepLinkURI")
    val deeplink: String = "",
    @SerializedName("icon")
    val icon: String = ""
)
