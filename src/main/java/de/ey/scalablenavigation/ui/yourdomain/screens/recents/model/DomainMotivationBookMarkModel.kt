/*
 * Bookmarked motivations with a target calorie count, defaulting to empty and zero.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.recents.model

data class DomainMotivationBookMarkModel(
    val bookmarkList: List<DomainMotivationModel> = listOf(),
    val targetCalorieCount: Int = 0
)
