/*
 * Queo card data where every field has a default, so an instance can be built with no arguments.
 */
package de.ey.opencontract.uicomponents.imagecard.coursecard

import de.ey.opencontract.uicomponents.pill.OCPillColors

import java.util.ArrayList

data class OCCourseQueoModelItemData(
    override val imageResId: Int? = null,
    override val title: String = "",
    override val description: String = "",
    override val addressResId: Int? = null,
    override val dateResId: Int? = null,
    override val address: ArrayList<String> = ArrayList<String>(),
    override val date: String = "",
    override val time: String = "",
    override val pillColor: OCPillColors? = null
) : OCCourseQueoCardCofig
