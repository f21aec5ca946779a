/*
 * Helpers that shift a composable without changing its reported size and add padding to draw the
 * stacked shadow layers behind a swipe card. Two padding helpers read the scale in
 * CardStackController, so their padding follows that scale. A third uses a fixed padding on one
 * side only. Each padding helper takes a CardShadowSide and pads only the matching side by a
 * computed amount.
 */
package de.ey.opencontract.uicomponents.swipecard

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCDimens
import kotlin.math.roundToInt

fun Modifier.moveTo(x: Float, y: Float): Modifier {
  // The child is measured with the incoming constraints and the layout reports the child's own
  // size, so the offset only moves where it is drawn and nearby layouts do not shift.
  return layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    layout(placeable.width, placeable.height) {
      placeable.place(x.roundToInt(), y.roundToInt())
    }
  }
}

internal fun Modifier.shadowHorizontalPadding(
  multiplayerOffset: Float,
  controller: CardStackController,
  offset: Float,
): Modifier {
  // Example: scale 0.9, offset 4, multiplayerOffset 2 gives (10 - 9 + 4) * 2 = 10dp on each side;
  // as scale shrinks the padding grows.
  val newOffset =
      (10.0f - (controller.scale.value * 10.0f) + offset) * multiplayerOffset

  return padding(horizontal = newOffset.dp)
}

internal fun Modifier.shadowPadding(
  shadowSide: CardShadowSide,
  multiplayerOffset: Float,
  controller: CardStackController,
  offset: Float,
): Modifier {
  // Only the side matching shadowSide gets (offset - (10 - scale * 10)) * multiplayerOffset; with
  // scale 0.9, offset 4 and multiplier 2 that is 6dp. The other three sides get the theme's
  // default padding. Compose rejects negative padding, so offset must be at least 10 - scale * 10.
  val bottom =
      if (shadowSide == CardShadowSide.ShadowBottom)
          ((offset - (10.0f - (controller.scale.value * 10.0f))) * multiplayerOffset).dp
      else OCDimens().defaultPadding
  val start =
      if (shadowSide == CardShadowSide.ShadowStart)
          ((offset - (10.0f - (controller.scale.value * 10.0f))) * multiplayerOffset).dp
      else OCDimens().defaultPadding
  val top =
      if (shadowSide == CardShadowSide.ShadowTop)
          ((offset - (10.0f - (controller.scale.value * 10.0f))) * multiplayerOffset).dp
      else OCDimens().defaultPadding
  val end =
      if (shadowSide == CardShadowSide.ShadowEnd)
          ((offset - (10.0f - (controller.scale.value * 10.0f))) * multiplayerOffset).dp
      else OCDimens().defaultPadding

  return padding(start = start, top = top, end = end, bottom = bottom)
}

fun Modifier.shadowPaddingLayerThree(
  shadowSide: CardShadowSide,
  multiplayerOffset: Float,
): Modifier {
  // Does not depend on the controller: the chosen side always gets 2 * multiplayerOffset dp and
  // the other sides get zero.
  val bottom =
      if (shadowSide == CardShadowSide.ShadowBottom) 2.0f * multiplayerOffset else 0.0f
  val start =
      if (shadowSide == CardShadowSide.ShadowStart) 2.0f * multiplayerOffset else 0.0f
  val top = if (shadowSide == CardShadowSide.ShadowTop) 2.0f * multiplayerOffset else 0.0f
  val end = if (shadowSide == CardShadowSide.ShadowEnd) 2.0f * multiplayerOffset else 0.0f

  return padding(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)
}
