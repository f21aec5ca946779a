package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable

/**
 * OCTopNavigationConfig allows configuration of the OCTopNavigation component
 *
 * @param showBackButton defines if back button should be shown
 * @param actions RowScope action to allow passing custom action composable
 * @param scrollBehavior scroll behavior for OCTopNavigation
 * @param isBackgroundGreen toggles background green
 *
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
data class OCTopNavigationConfig(
  val showBackButton: Boolean = false,
  val actions: @Composable RowScope.() -> Unit = { },
  val scrollBehavior: TopAppBarScrollBehavior? = null,
  val isBackgroundGreen: Boolean = false
)
