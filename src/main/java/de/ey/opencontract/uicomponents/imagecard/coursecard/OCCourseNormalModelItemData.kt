/*
 * Plain course card data for the base contract. It has empty texts and no image by default.
 */
package de.ey.opencontract.uicomponents.imagecard.coursecard

import androidx.annotation.DrawableRes

data class OCCourseNormalModelItemData(
    override val title: String = "",
    override val description: String= "",
    @DrawableRes override val imageResId: Int?=null
) : OCCourseModelCofig {
    /**
     * Lists imageResId first, unlike the order of the constructor parameters.
     */
    override fun toString(): String =
        "OCCourseNormalModelItemData(imageResId=$imageResId, title=$title, description=$description)"
}
