/*
 * Holds one home content feed entry; Gson reads it through the @SerializedName keys, and
 * kotlinx.serialization reads it through the property names.
 */
package de.ey.scalablenavigation.ui.home.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization, every key except deeplinkUrl and isLoginRequired must be present,
 * and the link is read from deeplinkUrl, not deeplinkUrlUpdated.
 */
@Serializable
data class HomeContentFeedData(

    @SerializedName("buttonTitle")
    val buttonTitle: String,

    @SerializedName("category")
    val category: String,

    @SerializedName("contentType")
    val contentType: String,

    @SerializedName("deeplinkUrlUpdated")
    val deeplinkUrl: String? = null,

    @SerializedName("description")
    val description: String,

    @SerializedName("iconName")
    val iconName: String,

    @SerializedName("iconURLString")
    val iconURLString: String,

    @SerializedName("imageName")
    val imageName: String,

    @SerializedName("imageURLString")
    val imageURLString: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("isLoginRequired")
    val isLoginRequired: Boolean = false
)
