/*
 * Course card data: a course item, whose runtime type picks the course layout in OCImageCard, plus
 * a style defaulting to CourseStyleModel().
 */
package de.ey.opencontract.uicomponents.imagecard

import de.ey.opencontract.uicomponents.imagecard.coursecard.CourseStyleModel
import de.ey.opencontract.uicomponents.imagecard.coursecard.OCCourseModelCofig

data class OCCourseModel(
    val courseModel: OCCourseModelCofig,
    val style: CourseStyleModel = CourseStyleModel()
) : OCImageCardModelConfig()
