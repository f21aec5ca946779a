/*
 * Two card sizes that Gson reads from and writes as the JSON strings "small" and "large".
 */
package de.ey.scalablenavigation.ui.feature.model

import com.google.gson.annotations.SerializedName

@Suppress("EnumEntryName")
enum class CardType {
    @SerializedName("small")
    SMALL,
    @SerializedName("large")
    LARGE,
}
