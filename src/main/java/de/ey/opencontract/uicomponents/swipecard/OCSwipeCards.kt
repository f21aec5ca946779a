package de.ey.opencontract.uicomponents.swipecard

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.ThresholdConfig
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex
import de.ey.opencontract.base.theme.OCTheme
import kotlinx.coroutines.launch
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * Displays the items of [itemsList] as a stack of swipeable cards.
 *
 * @see [OCSwipeCardsContentModel], [OCSwipeCardsConfig], [SwipeActionOverlayInfo],
 * [SwipeModelAction]
 * @param content the content to display for each card
 */
@SuppressLint(
    "MutableCollectionMutableState",
    "CoroutineCreationDuringComposition",
)
@ExperimentalMaterialApi
@Composable
fun <T> OCSwipeCards(
    modifier: Modifier = Modifier,
    itemsList: MutableList<T>,
    styleConfig: OCSwipeCardsConfig,
    onEmpty: (() -> Unit)? = null,
    orientation: Orientation = Orientation.Horizontal,
    side: CardShadowSide = CardShadowSide.ShadowTop,
    threshold: (Float, Float) -> ThresholdConfig = { _, _ -> FractionalThreshold(0.2f) },
    type: SwipeButtonActionType = SwipeButtonActionType.None,
    onSwipeAction: (() -> Unit)? = null,
    undoEnabled: Boolean = false,
    info: SwipeActionOverlayInfo? = null,
    swipeBack: Boolean = false,
    onOverlayAction: ((SwipeButtonActionType) -> Unit)? = null,
    modelActions: List<SwipeModelAction>? = null,
    onModelAction: ((SwipeModelAction) -> Unit)? = null,
    content: @Composable (T) -> Unit,
) {
    // The 'undoCards' list is used to hold the cards that have been swiped left or right
    var undoCards = remember { mutableListOf<T>() }
    // This is a plain local, not state, so assigning it never triggers recomposition, and each
    // composition starts again from the remembered None.
    var recentModelAction: SwipeModelAction = remember { SwipeModelAction.None }
    // The button animations read info directly with their own defaults; only the delay and icons
    // come from this fallback.
    val actionsInfoData = if (info != null) info else SwipeActionOverlayInfo()
    val coroutineScope = rememberCoroutineScope()
    var currentModelAction by remember { mutableStateOf<SwipeButtonActionType>(SwipeButtonActionType.None) }
    // Index of the top card. It is initialised from the first size only, so every change to
    // itemsList must reset it or itemsList[offset] goes out of range.
    var offset by remember { mutableStateOf(itemsList.size - 1) }

    // The width and height of the card (= card size) is passed in using the OCSwipeCardsConfig class
    val cardWidth: Dp = styleConfig.cardWidth
    val cardHeight: Dp = styleConfig.cardHeight

    // Height of the card stack: the card height plus three margins between the cards
    val parentHeight =
        cardHeight + (3 * styleConfig.marginBetweenCards)

    // Allows for swiping functionality to user; the controller animates in its own scope
    val controllerScope = rememberCoroutineScope()
    // Remembered once, so later changes to the card height or margin do not reach the controller.
    // For 200dp cards with 10dp margins it gets 230dp.
    val cardStackController =
        remember { CardStackController(controllerScope, parentHeight.value, SwipeableDefaults.AnimationSpec) }

    // This var is used to show the overlay view while a swipe gesture was executed/performed
    val showSwipeActionOverlay = remember { mutableStateOf(false) }

    // Check if swiping left or right via user interaction
    val swipeDirection = when {
        // This is evaluated during composition, and onSwipe captures the value from the latest
        // composition. An offset of exactly 0 counts as Left.
        cardStackController.offsetX.value > 0 -> SwipeButtonActionType.Right
        else -> SwipeButtonActionType.Left
    }

    // Reassigned on every composition so the callback sees the current swipeBack and itemsList.
    // The top card is always the last element.
    cardStackController.onSwipe = {
        if (!(itemsList.size - 1 < 0)) {
            val item = itemsList.removeAt(itemsList.size - 1)
            if (swipeBack) {
                // With swipeBack the card goes to the bottom, so the deck cycles and nothing is
                // recorded for undo.
                itemsList.add(0, item)
            } else {
                recentModelAction = SwipeModelAction.None
                undoCards.add(item)
            }
            offset = itemsList.size - 1
            currentModelAction = swipeDirection
            // Show icon while swiping
            showSwipeActionOverlay.value = true
            onOverlayAction?.invoke(swipeDirection)
        }
    }
    // Keyed on the flag, so the hide timer is started only when it changes to true.
    LaunchedEffect(showSwipeActionOverlay.value) {
        renderShowOverlay(showSwipeActionOverlay.value) { showSwipeActionOverlay.value = it }
    }

    // Used for the swipe buttons: depending on the given Swipe-type, the last card is swiped
    // left or right, removed or put back
    val currentAction = type
    // This runs in an effect, once each time the given type changes.
    LaunchedEffect(currentAction) {
    when (currentAction) {
        SwipeButtonActionType.Left -> {
            currentModelAction = SwipeButtonActionType.Left
            coroutineScope.launch {
                // Left negates the values; without info the defaults are 5f and 50f here, but 7f
                // and 180f for Right.
                cardStackController.swipeAnimationManual(
                    -(info?.rotationValue ?: 5f), // left swipe set negative value
                    -(info?.movingOffsetValue ?: 50f),
                )
                // Small delay for the animated fading of the swipe-action
                Timer().schedule(actionsInfoData.overlayTimer) {
                    // Runs on the Timer's background thread after overlayTimer milliseconds.
                    cardStackController.swipeLeft()
                    onSwipeAction?.invoke()
                }
            }
        }

        SwipeButtonActionType.Right -> {
            currentModelAction = SwipeButtonActionType.Right
            coroutineScope.launch {
                cardStackController.swipeAnimationManual(
                    info?.rotationValue ?: 7f,
                    info?.movingOffsetValue ?: 180f,
                )
                // Small delay for the animated fading of the swipe-action
                Timer().schedule(actionsInfoData.overlayTimer) {
                    cardStackController.swipeRight()
                    onSwipeAction?.invoke()
                }
            }
        }

        SwipeButtonActionType.None -> {
            // Move the top card to 'undoCards' without an animation
            if (!(itemsList.size - 1 < 0)) {
                undoCards.add(itemsList.removeAt(itemsList.size - 1))
                recentModelAction = SwipeModelAction.None
                offset = itemsList.size - 1
                onSwipeAction?.invoke()
            }
        }

        // Only cards taken by onSwipe without swipeBack, or by the None branch, can come back. The
        // card is appended, so it becomes the new top.
        SwipeButtonActionType.Undo -> {
            // Put the last swiped card back on top of the stack
            if (undoCards.isNotEmpty()) {
                val item = undoCards.removeAt(undoCards.size - 1)
                itemsList.add(item)
                offset = itemsList.size - 1
                onSwipeAction?.invoke()
                recentModelAction = SwipeModelAction.None
            }
        }

        else -> Unit
    }
    }
    // The cards are only shown as long as there are cards left
    if (itemsList.isNotEmpty()) {
        // Outer Box stacks the cards on top of each other
        // Hint: 'Box' is a Composable that lays out its children on top of each other
        Box(
            modifier = modifier.then(
                Modifier
                    .wrapContentSize()
                    .testTag("Box")
                    .padding(
                        start = OCTheme.dimens.padding,
                        end = OCTheme.dimens.padding,
                    ),
            ),
        ) {
            // Container for stacking the cards w/ decoration cards on top of each other
            Box(
                modifier = Modifier
            ) {
                // Bottom card first
                // Make sure that index does not go below 0
                if (itemsList.size > 2) {
                    Box(
                        modifier = Modifier
                            .testTag("Box")
                            .shadowPadding(side, styleConfig.marginBetweenCards.value, cardStackController, 1f)
                            .shadowHorizontalPadding(OCTheme.dimens.cardStackPadding.value, cardStackController, 1f)
                            .align(Alignment.Center)
                            .height(cardHeight)
                            .clip(RoundedCornerShape(styleConfig.rounderCorners)),
                    ) {
                        // Every item must be an OCSwipeCardsContentModel despite the generic T, or
                        // these casts throw ClassCastException.
                        val card = itemsList[offset.minus(2)]
                        // Mark the card's position in the stack (1 = bottom, 3 = top)
                        (card as OCSwipeCardsContentModel).id = 1
                        // Wraps around only when offset is below 2, indexing from the end of the
                        // list. Otherwise Math.abs(offset - 2) equals offset - 2, the same card as
                        // above. For size 5 and offset 4, the cards are indices 2 (bottom), 3
                        // (middle) and 4 (top).
                        content(
                            if (offset < 2) {
                                itemsList[offset + itemsList.size - 2]
                            } else {
                                itemsList[Math.abs(offset - 2)]
                            },
                        )
                    }
                }
                // Middle card
                if (itemsList.size > 1) {
                    // The least behind card
                    Box(
                        modifier = Modifier
                            .testTag("Box")
                            .shadowPadding(side, styleConfig.marginBetweenCards.value, cardStackController, 2f)
                            .shadowHorizontalPadding(8.dp.value, cardStackController, 0f)
                            .align(Alignment.Center)
                            .height(cardHeight)
                            .clip(RoundedCornerShape(styleConfig.rounderCorners)),
                    ) {
                        (itemsList[offset - 1] as OCSwipeCardsContentModel).id = 2
                        // Math.abs(offset - 1) equals offset - 1 here, since size above 1 gives
                        // offset of at least 1.
                        val card = itemsList[Math.abs(offset - 1)]
                        content(card)
                    }
                }
                // Top card
                Box(
                    // Box is used as a wrapper around the currently displayed swipeable-card
                    modifier = Modifier
                        .testTag("Box")
                        .shadowPaddingLayerThree(side, styleConfig.marginBetweenCards.value)
                        .align(Alignment.Center)
                        .height(cardHeight)
                        .draggableStack(
                            cardStackController,
                            orientation,
                            threshold,
                            undoEnabled,
                            modelActions,
                            { onModelAction?.invoke(it) },
                            recentModelAction,
                        )
                        .moveTo(
                            if (orientation == Orientation.Horizontal) {
                                // Horizontal orientation moves only along X, vertical only along
                                // Y.
                                cardStackController.offsetX.value
                            } else {
                                0f
                            },
                            if (orientation == Orientation.Horizontal) {
                                0f
                            } else {
                                cardStackController.offsetY.value
                            },
                        )
                        .graphicsLayer(
                            rotationZ = cardStackController.rotation.value,
                        )
                        .clip(RoundedCornerShape(styleConfig.rounderCorners)),
                ) {
                    // content() displays the currently active card
                    val card = itemsList[offset]
                    (card as OCSwipeCardsContentModel).id = 3
                    content(card)
                }
            }

            // This Box() acts as the overlay that shows the image of the swipe action
            if (showSwipeActionOverlay.value) {
                // Reuses the caller's modifier and sits above the stack via zIndex. For 200dp
                // cards with 10dp margins it is 225dp high.
                Box(
                    modifier = modifier
                        .testTag("Box")
                        .height(2.5f * styleConfig.marginBetweenCards + cardHeight)
                        .width(cardWidth)
                        .zIndex(1f)
                        .align(Alignment.Center),
                ) {
                    // No icon is shown for any action other than Left or Right, leaving the
                    // overlay empty.
                    getOverlayIconRes(currentModelAction, actionsInfoData)
                        ?.let { photo ->
                            Image(
                                painter = painterResource(photo),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .testTag("Image"),
                                contentScale = ContentScale.Crop,
                            )
                        }
                }
            }
        }
    } else {
        // Called during composition, on each composition while the list is empty.
        onEmpty?.invoke()
    }
}

fun getOverlayIconRes(
    overlayViewAction: SwipeButtonActionType,
    info: SwipeActionOverlayInfo,
): Int? = when (overlayViewAction) {
    SwipeButtonActionType.Left -> info.leftActionImage
    SwipeButtonActionType.Right -> info.rightActionImage
    else -> null
}

// Hides the overlay again after a short delay
private fun renderShowOverlay(showOverlay: Boolean, onOverlayChange: (Boolean) -> Unit) {
    if (showOverlay) {
        // Fixed 500 ms, independent of overlayTimer. The callback runs off the main thread.
        Timer().schedule(500) {
            onOverlayChange(false)
        }
    }
}
