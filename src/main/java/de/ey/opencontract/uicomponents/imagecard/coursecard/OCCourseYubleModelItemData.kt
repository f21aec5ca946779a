/*
 * Yuble card data. ratings and noOfRatings have no defaults, so every construction must pass them.
 */
package de.ey.opencontract.uicomponents.imagecard.coursecard

import androidx.annotation.DrawableRes

import java.util.ArrayList

data class OCCourseYubleModelItemData(
    @DrawableRes override val imageResId: Int? = null,
    override val title: String = "",
    override val description: String = "",
    @DrawableRes override val addressResId: Int? = null,
    override val ratings: Float,
    override val address: ArrayList<String> = ArrayList<String>(),
    override val noOfRatings:Int
) : OCCourseYubleCardCofig
