/*
 * Settings for the swipe action overlay: the left and right drawables plus timer, rotation and
 * offset values, all with defaults.
 */
package de.ey.opencontract.uicomponents.swipecard

import androidx.annotation.DrawableRes

data class SwipeActionOverlayInfo(
  @DrawableRes val leftActionImage: Int = de.ey.opencontract.base.R.drawable.oc_icon_arrow_left,
  @DrawableRes val rightActionImage: Int = de.ey.opencontract.base.R.drawable.oc_icon_arrow_right,
  val overlayTimer: Long = 100L,
  val rotationValue: Float = 5f,
  val movingOffsetValue: Float = 50f,
)
