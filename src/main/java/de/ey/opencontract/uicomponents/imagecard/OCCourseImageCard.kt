/*
 * Image card type object that makes OCImageCard render a course card from an OCCourseModel.
 */
package de.ey.opencontract.uicomponents.imagecard

object OCCourseImageCard : OCImageCardType<OCCourseModel>()
