/*
 * Motivation count and calorie total, both required non-null Ints, unlike its sibling models.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.model

data class MotivationStatus(

    val motivationCount: Int,

    val totalCalCount: Int
)
