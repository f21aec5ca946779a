/*
 * Holds tab labels, a tab setter and the current tab index as Compose state.
 */
package de.quadetia.pro.komootmotivation.ui.activity.model

import androidx.compose.runtime.MutableIntState

data class OverviewTabHandler(
    val tabs: List<String>,
    val setTab: (Int) -> Unit,
    val currentTabIndex: MutableIntState
)
