/*
 * Title, description and button text carried by CoursesState.EmptyCoursesState.
 */
package de.ey.healthcoursesyuble.ui.overview.viewmodel

data class EmptyCoursesModel(
    val title: String = "",
    val description: String = "",
    val buttonText: String = ""
)
