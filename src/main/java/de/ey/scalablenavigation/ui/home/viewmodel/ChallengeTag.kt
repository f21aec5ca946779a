/*
 * Pairs a tag title with its group; both default to empty.
 */
package de.ey.scalablenavigation.ui.home.viewmodel

data class ChallengeTag(
    val title: String? = "",
    val group: String? = ""
)
