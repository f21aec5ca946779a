/*
 * Card payload mapped by Gson annotations, holding four string fields.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to an empty string, so Kotlin emits a no-arg constructor; deeplink is
 * read from the JSON key "deepLinkURI".
 */
data class YourDomainCardModel (
                                @SerializedName("text") val text: String = "",
                                @SerializedName("button") val button: String = "",
                                @SerializedName("deepLinkURI") val deeplink:String = "",
                                @SerializedName("icon") val icon:String = "")
