/*
 * Bundles the add and delete bookmark callbacks, each taking a motivation item.
 */
package de.quadetia.pro.komootmotivation.ui.activity.model

data class OverviewBookmarkHandler(
    val addBookmark: (KomootMotivationModel) -> Unit,
    val deleteBookmark: (KomootMotivationModel) -> Unit
)
