/*
 * Three course-loading outcomes: loading, loaded data with pagination progress and failure flags,
 * or an empty result carrying its display text.
 */
package de.ey.healthcoursesyuble.ui.overview.viewmodel

import de.ey.healthcoursesyuble.ui.overview.model.CourseDataModel

sealed interface CoursesState {
    object Loading : CoursesState
    data class Success(
        val course: CourseDataModel,
        val paginationProgress:Boolean = false,
        val paginationFailed : Boolean = false
    ) : CoursesState
    data class EmptyCoursesState(val model: EmptyCoursesModel) : CoursesState
}
