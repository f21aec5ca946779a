/*
 * Course card type object, typed to OCCourseModel, that OCImageCard selects for Queo course items.
 */
package de.ey.opencontract.uicomponents.imagecard

object OCCourseCardQueo: OCCourseCardType<OCCourseModel>()
