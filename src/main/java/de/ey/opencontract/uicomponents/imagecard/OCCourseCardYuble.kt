/*
 * Course card type object, typed to OCCourseModel, that OCImageCard selects for Yuble course
 * items.
 */
package de.ey.opencontract.uicomponents.imagecard

object OCCourseCardYuble : OCCourseCardType<OCCourseModel>()
