package de.quadetia.pro.eventcalenderbawu.common

/**
 * Test tags of the Bawu health course screens; the screens tag their views with the entry's name.
 */
enum class BawuAccessibilityId {
    BawuHealthCoursesTitle,
    BawuHealthCoursesText,
    BawuHealthCourseDetailsError
}
