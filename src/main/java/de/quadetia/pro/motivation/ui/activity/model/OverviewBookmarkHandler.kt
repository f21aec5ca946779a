/*
 * Carries the add and delete bookmark callbacks, each receiving one MotivationModel.
 */
package de.quadetia.pro.motivation.ui.activity.model

data class OverviewBookmarkHandler(
    val addBookmark: (MotivationModel) -> Unit,
    val deleteBookmark: (MotivationModel) -> Unit,
)
