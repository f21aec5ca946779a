/*
 * Yuble card contract: the course and address fields plus a rating value and a rating count.
 */
package de.ey.opencontract.uicomponents.imagecard.coursecard

interface OCCourseYubleCardCofig : OCCourseModelCofig, CommonYubleQueoCofig {
    val ratings: Float
    val noOfRatings:Int
}
