/*
 * Holds the title, description, sticky button text and web address for an info screen, each
 * defaulting to an empty string.
 */
package de.ey.healthcoursesyuble.ui.infoscreen.view.model

data class DetailsInfoUiConfig(
    val healthCoursesInfoTitle: String = "",
    val healthCoursesInfoDescription: String = "",
    val healthCoursesInfoStickyButton: String = "",
    val healthCoursesInfoWebUrl: String = ""
)
