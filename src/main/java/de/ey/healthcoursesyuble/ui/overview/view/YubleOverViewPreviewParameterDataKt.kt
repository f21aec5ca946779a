/*
 * Defines a single top-level sample course, which the overview sample data copies five times with
 * new ids.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import de.ey.healthcoursesyuble.ui.overview.model.CourseModel

val previewCourse = CourseModel(
    id = "0",
    name = "Course name",
    rating = 3.5f,
    institution = "Course institution",
    location = "zwei oder mehrzeilig",
    imageUrl = "https://cdn.example/uploads/health_image.png"
)
