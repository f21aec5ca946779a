/*
 * Base course-card contract: an optional drawable image, a title and a description.
 */
package de.ey.opencontract.uicomponents.imagecard.coursecard

import androidx.annotation.DrawableRes

interface OCCourseModelCofig{
    @get:DrawableRes
    val imageResId:Int?
    val title: String
    val description: String


}
