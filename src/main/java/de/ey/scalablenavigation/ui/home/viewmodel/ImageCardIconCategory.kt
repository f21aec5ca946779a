/*
 * Five plain categories for image card icons, carrying no data.
 */
package de.ey.scalablenavigation.ui.home.viewmodel

enum class ImageCardIconCategory {
    HealthGoal,
    MentalHealth,
    HealthCourse,
    Event,
    Motivation
}
