/*
 * Serializable description of an info screen's content: optional images, texts and a list of
 * titled icon rows, where every field except an entry's icon has a default and can be omitted.
 */
package de.quadetia.pro.vorsorgekompass.common.view.infoscreen

import androidx.annotation.DrawableRes
import kotlinx.serialization.Serializable

@Serializable
data class InfoScreenConfig(
    val topImage: Int? = null,
    val centreIconUrl: String = "",
    val centreIcon: Int? = null,
    val title: String = "",
    val description: String = "",
    val navInfo: String = "",
    val infoList: List<InfoList> = emptyList()
) {
    /**
     * Each entry needs a drawable resource id for its icon, and its title defaults to empty.
     */
    @Serializable
    data class InfoList(
        @DrawableRes
        val leadIcon: Int,
        val title: String = "",
    )
}
