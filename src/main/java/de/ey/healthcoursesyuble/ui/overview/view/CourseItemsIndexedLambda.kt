/*
 * Renders one course row of a lazy list by index and starts loading the next page when that row is
 * the last course in the success state. The stored click and tracking callbacks go unchanged to
 * CoursesListItem.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import de.ey.healthcoursesyuble.ui.overview.model.CourseModel
import de.ey.healthcoursesyuble.ui.overview.viewmodel.CoursesState

internal class CourseItemsIndexedLambda(
    private val items: List<CourseModel>,
    private val state: CoursesState,
    private val onLoadMore: suspend () -> Unit,
    private val onCoursePressed: (courseId: String) -> Unit,
    private val trackEvent: (action: String, eventLabel: String, category: String, label: String?, value: String?) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val course = items[index]
        // The state must be CoursesState.Success here, because any other subtype makes this cast
        // throw ClassCastException.
        val successState = state as CoursesState.Success
        // Request the next page once the last item of the list is composed.
        val last = index == successState.course.courseList.lastIndex
        // For example, nextPage 3 with totalPages 3 fetches, but nextPage 4 with totalPages 3 does
        // not.
        val shouldFetch = last && successState.course.nextPage <= successState.course.totalPages
        // Keyed on Unit, the effect runs onLoadMore once while this row stays in composition.
        if (shouldFetch) LaunchedEffect(Unit) { onLoadMore() }
        CoursesListItem(course, onCoursePressed, trackEvent)
    }
}
