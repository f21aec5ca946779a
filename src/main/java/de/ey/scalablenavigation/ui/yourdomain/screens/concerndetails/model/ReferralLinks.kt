/*
 * Holds a title and a deeplink string that can only be read through the two getters.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON keys title and deeplink onto these private properties.
 */
data class ReferralLinks(
    @SerializedName("title") private val title: String = "",
    @SerializedName("deeplink") private val deeplink: String = ""
) {
    fun getDeeplink(): String {
        return deeplink
    }

    fun getTitle() : String {
        return title
    }
}
