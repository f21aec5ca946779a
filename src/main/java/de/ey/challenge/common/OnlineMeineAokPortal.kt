/*
 * Holds a link and title read by Gson; missing keys stay empty.
 */
package de.ey.challenge.common

import com.google.gson.annotations.SerializedName

data class OnlineMeineAokPortal(
    @SerializedName("link")
    val link: String = "",
    @SerializedName("title")
    val title: String = ""
)
