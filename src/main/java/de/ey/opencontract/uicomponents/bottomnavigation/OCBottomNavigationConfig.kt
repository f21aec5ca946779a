package de.ey.opencontract.uicomponents.bottomnavigation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 *  [OCBottomNavigation] getter data class
 *
 *  @param [bottomNavigationBackgroundColor] color under and around icons
 *  @param [bottomNavigationHeight] height of bottom navigation
 *  @param [bottomNavigationElevation] height of elevation upwards (positive values)
 *  @param [bottomNavigationItemWidth] width for each item
 *  @param [bottomNavigationItemIconSize] size for each item icon
 *  @param [bottomNavigationItemBadgeSize] size for each item badge
 *  @param [bottomNavigationItemBadgeActiveColor] color for each item badge that is active
 *  @param [bottomNavigationItemBadgeDefaultColor] color for each item badge that is not active
 *  @param [bottomNavigationActiveColor] color of active bottom navigation items
 *  @param [bottomNavigationInactiveColor] color of inactive bottom navigation items
 *  @param [bottomNavigationLandscapePadding] amount of padding to be applied to the landscape bottom navigation leaving room for camera output
 *  @param [bottomNavigationBottomPadding] amount of padding to be applied to the bottom
 *  @param [bottomNavigationTopPadding] amount of padding to be applied to the top
 */
data class OCBottomNavigationConfig(
  val bottomNavigationBackgroundColor: Color,
  val bottomNavigationHeight: Dp,
  val bottomNavigationElevation: Dp,
  val bottomNavigationItemWidth: Dp,
  val bottomNavigationItemIconSize: Dp,
  val bottomNavigationItemBadgeSize: Dp,
  val bottomNavigationItemBadgeActiveColor: Color,
  val bottomNavigationItemBadgeDefaultColor: Color,
  val bottomNavigationActiveColor: Color,
  val bottomNavigationInactiveColor: Color,
  val bottomNavigationLandscapePadding: Dp,
  val bottomNavigationBottomPadding: Dp,
  val bottomNavigationTopPadding: Dp,
)
