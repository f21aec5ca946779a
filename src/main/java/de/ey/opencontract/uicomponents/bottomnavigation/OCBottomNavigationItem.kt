package de.ey.opencontract.uicomponents.bottomnavigation

import androidx.annotation.DrawableRes

/**
 *  Bottom navigation item data class
 *
 *  @param [icon] Id of icon
 *  @param [selectedIcon] Id of selected icon
 *  @param [title] String text shown under icon
 *  @param [route] String representation of the Navigation route
 */
data class OCBottomNavigationItem(
  @DrawableRes val selectedIcon: Int,
  @DrawableRes val icon: Int,
  val title: String,
  val route: String,
)
