package de.ey.opencontract.uicomponents.swipecard

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ThresholdConfig
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Lets the user drag the top card of the stack along [orientation]. The card follows the finger
 * (tilting while dragged horizontally); when it is let go past the threshold of [thresholdConfig]
 * it flies out to that side through the [controller], otherwise it returns to the centre. A
 * horizontal swipe whose action is listed in [modelActions] is reported to [onModelAction].
 * [undoEnabled] and [recentModelAction] are taken as the stack passes them; the drag itself does
 * not depend on them.
 */
@Suppress("UNUSED_PARAMETER")
@OptIn(ExperimentalMaterialApi::class)
internal fun Modifier.draggableStack(
    controller: CardStackController,
    orientation: Orientation,
    thresholdConfig: (Float, Float) -> ThresholdConfig,
    undoEnabled: Boolean,
    modelActions: List<SwipeModelAction>?,
    onModelAction: (SwipeModelAction) -> Unit,
    recentModelAction: SwipeModelAction,
): Modifier = composed {
    val density = LocalDensity.current
    pointerInput(controller, orientation) {
        detectDragGestures(
            onDragEnd = {
                val horizontal = orientation == Orientation.Horizontal
                val offset = if (horizontal) controller.offsetX.value else controller.offsetY.value
                val distance = if (horizontal) controller.rightOffset.x else controller.bottomOffset.y
                val threshold = with(thresholdConfig(0f, distance)) { density.computeThreshold(0f, distance) }
                if (abs(offset) < threshold) {
                    controller.returnCenter()
                } else if (horizontal) {
                    val action = if (offset > 0) SwipeModelAction.RightActions else SwipeModelAction.LeftActions
                    if (offset > 0) controller.swipeRight() else controller.swipeLeft()
                    if (modelActions?.contains(action) == true) {
                        onModelAction(action)
                    }
                } else {
                    if (offset > 0) controller.swipeBottom() else controller.swipeTop()
                }
            },
            onDragCancel = { controller.returnCenter() },
        ) { change, dragAmount ->
            change.consume()
            controller.scope.launch {
                if (orientation == Orientation.Horizontal) {
                    controller.offsetX.snapTo(controller.offsetX.value + dragAmount.x)
                    controller.rotation.snapTo(controller.offsetX.value / 60f)
                } else {
                    controller.offsetY.snapTo(controller.offsetY.value + dragAmount.y)
                }
            }
        }
    }
}
