package de.ey.opencontract.uicomponents.imagecard

/**
 * Marker class for a normal course card with [OCCourseModel]
 */
object OCCourseCardNormal : OCCourseCardType<OCCourseModel>()
