/*
 * Adds a date, a time, optional pill colours and a date resource to the course and address
 * contracts.
 */
package de.ey.opencontract.uicomponents.imagecard.coursecard

import de.ey.opencontract.uicomponents.pill.OCPillColors

interface OCCourseQueoCardCofig : OCCourseModelCofig,CommonYubleQueoCofig{
    val date: String
    val time: String
    val pillColor: OCPillColors?
    val dateResId: Int?
}
