/*
 * Drives a swiping card through four Animatable values: horizontal offset, vertical offset,
 * rotation and scale. Each swipe function flings the card off-screen with a 90 ms tween and
 * reports the side through onSwipe. It then snaps every value back to rest, while scale grows
 * toward 1 in parallel. returnCenter animates back to rest instead, and all work runs in the given
 * scope.
 */
package de.ey.opencontract.uicomponents.swipecard

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CardStackController(
    val scope: CoroutineScope,
    val cardHeight: Float,
    val animationSpec: AnimationSpec<Float>,
) {
    /**
     * Fixed horizontal travel for left and right swipes, independent of cardHeight.
     */
    private val cardWidth = 328f

    val rightOffset = Offset(cardWidth, 0f)
    val bottomOffset = Offset(0f, cardHeight)
    val centerOffset = Offset(0f, 0f)

    val offsetX = Animatable(0f)
    val offsetY = Animatable(0f)
    val rotation = Animatable(0f)
    /**
     * Rest scale is 0.9; returnCenter and every swipe return to it.
     */
    val scale = Animatable(0.9f)

    /**
     * Invoked after the fling ends and before the snaps, so the card is off-screen when the
     * listener reacts.
     */
    var onSwipe: (OCSwipeSide) -> Unit = {}

    fun returnCenter() {
        scope.launch { offsetX.animateTo(centerOffset.x, animationSpec = tween(90)) }
        scope.launch { offsetY.animateTo(centerOffset.y, animationSpec = tween(90)) }
        scope.launch { rotation.animateTo(0f, animationSpec = tween(90)) }
        scope.launch { scale.animateTo(0.9f, animationSpec = tween(90)) }
    }

    /**
     * Suspends the caller; rotation finishes before offsetX starts, both with the default spec
     * rather than the 90 ms tween.
     */
    suspend fun swipeAnimationManual(
        targetRotation: Float,
        targetOffsetX: Float,
    ) {
        rotation.animateTo(targetRotation)
        offsetX.animateTo(targetOffsetX)
    }

    fun swipeBottom() {
        scope.launch {
            // Six card heights carries the card well out of view: for cardHeight 200 it travels
            // 1200 downward.
            offsetY.animateTo(cardHeight * 6, animationSpec = tween(90))
            onSwipe(OCSwipeSide.Bottom)
            // Snaps run as child coroutines of this launch, so it completes only after all four
            // finish.
            launch { offsetX.snapTo(centerOffset.x) }
            launch { offsetY.snapTo(0f) }
            launch { scale.snapTo(0.9f) }
            launch { rotation.snapTo(0f) }
        }
        // Runs alongside the fling, not after it.
        scope.launch { scale.animateTo(1f, animationSpec = tween(90)) }
    }

    fun swipeLeft() {
        scope.launch {
            offsetX.animateTo(-cardWidth, animationSpec = tween(90))
            onSwipe(OCSwipeSide.Start)
            launch { offsetX.snapTo(centerOffset.x) }
            launch { offsetY.snapTo(0f) }
            launch { rotation.snapTo(0f) }
            launch { scale.snapTo(0.9f) }
        }
        scope.launch { scale.animateTo(1f, animationSpec = tween(90)) }
    }

    fun swipeRight() {
        scope.launch {
            offsetX.animateTo(cardWidth, animationSpec = tween(90))
            onSwipe(OCSwipeSide.End)
            launch { offsetX.snapTo(centerOffset.x) }
            launch { offsetY.snapTo(0f) }
            launch { scale.snapTo(0.9f) }
            launch { rotation.snapTo(0f) }
        }
        scope.launch { scale.animateTo(1f, animationSpec = tween(90)) }
    }

    fun swipeTop() {
        scope.launch {
            offsetY.animateTo(-cardHeight * 6, animationSpec = tween(90))
            onSwipe(OCSwipeSide.Top)
            launch { offsetX.snapTo(centerOffset.x) }
            launch { offsetY.snapTo(0f) }
            launch { scale.snapTo(0.9f) }
            launch { rotation.snapTo(0f) }
        }
        scope.launch { scale.animateTo(1f, animationSpec = tween(90)) }
    }
}
