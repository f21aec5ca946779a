package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.ui.graphics.Color

/**
 * OCTopNavigationColorConfig allows custom theming of the OCTopNavigation component
 *
 * @param backgroundColor background color of the OCTopNavigation
 * @param navigationIconTintColor tint color of navigation icon
 * @param scrolledContainerColor tint color of scrolled container
 * @param titleContentColor tint color of title
 *
 */
data class OCTopNavigationColorConfig(
  var backgroundColor: Color = Color.Transparent,
  var navigationIconTintColor: Color = Color.Transparent,
  var scrolledContainerColor: Color = Color.Transparent,
  var titleContentColor: Color = Color.Transparent
)
