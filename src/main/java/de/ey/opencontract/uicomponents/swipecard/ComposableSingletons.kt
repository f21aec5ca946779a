/*
 * Builds an interactive preview of the swipe card stack. Three sample card models share one
 * drawable icon, and one remembered SwipeButtonActionType state links the card stack with the
 * buttons below it. Each button writes an action into that state, OCSwipeCards gets it as
 * buttonActionType, and its completion callback sets it back to None so the same action can be
 * sent again. Swipes reported through onSwipeAction reach the stack through that same state.
 * ComposableSingletons stores the screen as lambdas: most wrappers just call OCSwipeCardsPreview,
 * while OCSwipeCardsPreviewKt builds the whole screen again from its own lambdas.
 */
package de.ey.opencontract.uicomponents.swipecard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.header.OCColumn

/**
 * ComposableSingletons
 *
 * Holds the composable lambdas of the swipe card preview and the wrappers that
 * show [OCSwipeCardsPreview] in the generated preview groups.
 */
@Preview
@Composable
fun OCSwipeCardsPreview() {
    // Icon slot for the first card: a square of OCTheme.dimens.iconSize on each side, tinted with
    // the theme icon color, and cropped so the image fills the square without distortion.
    val icon1: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.hero_start_image),
            contentDescription = null,
            modifier = Modifier
                .width(OCTheme.dimens.iconSize)
                .height(OCTheme.dimens.iconSize),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(OCTheme.colors.iconTint)
        )
    }

    // Draws exactly what icon1 draws, held as a separate lambda for the second card; icon3 does
    // the same for the third.
    val icon2: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.hero_start_image),
            contentDescription = null,
            modifier = Modifier
                .width(OCTheme.dimens.iconSize)
                .height(OCTheme.dimens.iconSize),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(OCTheme.colors.iconTint)
        )
    }
    val icon3: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.hero_start_image),
            contentDescription = null,
            modifier = Modifier
                .width(OCTheme.dimens.iconSize)
                .height(OCTheme.dimens.iconSize),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(OCTheme.colors.iconTint)
        )
    }
    // Positional arguments: an Int and a String that both carry the card number, the icon slot,
    // then three strings. The second long string of model1 holds its sentence twice, so the first
    // card shows more text than the other two.
    val model1 = OCSwipeCardsContentModel(1, "1", icon1, "Vorsorge1", "Did you have a Vorsorge regarding your skin? 1, Did you have a Vorsorge regarding your skin? 1", "Mehr informationen 1")
    val model2 = OCSwipeCardsContentModel(2, "2", icon2, "Vorsorge2", "Did you have a Vorsorge regarding your skin? 2", "Mehr informationen 2")
    val model3 = OCSwipeCardsContentModel(3, "3", icon3, "Vorsorge3", "Did you have a Vorsorge regarding your skin? 3 ", "Mehr informationen 3")

    // The order 1, 2, 3 here is the order in which the cards reach OCSwipeCards; the trailing
    // comma is legal Kotlin and adds no element.
    val list = arrayListOf(model1, model2, model3,)
    // remember keeps this state across recompositions of the preview, and it starts at None. Every
    // write to actionType.value recomposes the readers below, which is how a button press reaches
    // OCSwipeCards.
    val actionType = remember { mutableStateOf<SwipeButtonActionType>(SwipeButtonActionType.None) }
    Box(modifier = Modifier.fillMaxSize()) {
        OCColumn {
            // buttonActionType is read from the state on each recomposition, and
            // onButtonActionComplete puts None back. Without that reset, pressing the same button
            // twice would write an equal value and pass no new action. onAllCardsSwiped is left
            // empty, and both swipe directions are listed in swipeActions.
            OCSwipeCards(
                list = list,
                config = OCSwipeCardsConfig(),
                onAllCardsSwiped = {},
                buttonActionType = actionType.value,
                onButtonActionComplete = { actionType.value = SwipeButtonActionType.None },
                showActionButtons = true,
                swipeActions = listOf(SwipeModelAction.RightActions, SwipeModelAction.LeftActions),
                onSwipeAction = { model: SwipeModelAction ->
                    Thread.sleep(1000)
                    actionType.value = if (model == SwipeModelAction.RightActions) {
                        SwipeButtonActionType.Right
                    } else {
                        // Every action other than RightActions, including LeftActions, becomes
                        // Left. The value is written only after Thread.sleep has held the calling
                        // thread for 1000 ms.
                        SwipeButtonActionType.Left
                    }
                },
                cardContent = {
                    val bgColor: Color = OCTheme.colors.cardBackground
                    val config = OCSwipeCardsContentConfig(backgroundColor = bgColor)
                    OCSwipeCardsContent(
                        modifier = Modifier,
                        model = it,
                        config = config,
                        onItemClicked = { itemId ->
                            print("itemId $itemId")
                        },
                    )
                },
            )
            // Puts 24 dp of vertical space between the card stack and the manual controls.
            Spacer(modifier = Modifier.height(24.dp))
            // The manual control row drives the card stack with the same state that swipes use,
            // without touching the cards.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // padding on an empty Spacer adds to both sides, so this Spacer takes 32 dp of
                // width and 32 dp of height; the 24 dp spacers below take 48 dp each.
                Spacer(modifier = Modifier.padding(16.dp))
                OCButton(
                    onClick = { actionType.value = SwipeButtonActionType.Left },
                    text = "Left"
                )
                Spacer(modifier = Modifier.padding(24.dp))
                // The button labelled Center sends Remove, not a direction.
                OCButton(
                    onClick = { actionType.value = SwipeButtonActionType.Remove },
                    text = "Center"
                )
                Spacer(modifier = Modifier.padding(24.dp))
                OCButton(
                    onClick = { actionType.value = SwipeButtonActionType.Right },
                    text = "Right"
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Back sits below the row rather than inside it, and it sends
            // SwipeButtonActionType.Back through the same state.
            OCButton(
                onClick = { actionType.value = SwipeButtonActionType.Back },
                text = "Back"
            )
        }
    }
}


/**
 * Each nested object holds lambdas in vals, so each lambda is created once, when its object is
 * first used, and the same instance is reused after that.
 */
object ComposableSingletons {
    // -------------------------------------------------------------------------
    // Preview group: landscape
    // -------------------------------------------------------------------------
    object DeeyopencontractuicomponentsswipecardDefaultGroupOCSwipeCardContentPreviewlandscape1Kt {
        /**
         * Calls the full preview, so any change to OCSwipeCardsPreview also shows up in this
         * landscape group.
         */
        val landscape1Lambda: @Composable () -> Unit = {
            OCSwipeCardsPreview()
        }
    }

    // -------------------------------------------------------------------------
    // Preview group: portrait, night
    // -------------------------------------------------------------------------
    object DeeyopencontractuicomponentsswipecardDefaultGroupOCSwipeCardContentPreviewportraitNight2Kt {
        /**
         * Another wrapper that calls OCSwipeCardsPreview for the portrait night group; it adds
         * nothing of its own.
         */
        val portraitNight2Lambda: @Composable () -> Unit = {
            OCSwipeCardsPreview()
        }
    }

    // -------------------------------------------------------------------------
    // Preview group: landscape, night
    // -------------------------------------------------------------------------
    object DeeyopencontractuicomponentsswipecardDefaultGroupOCSwipeCardContentPreviewlandscapeNight3Kt {
        /**
         * Another wrapper that calls OCSwipeCardsPreview for the landscape night group.
         */
        val landscapeNight3Lambda: @Composable () -> Unit = {
            OCSwipeCardsPreview()
        }
    }

    /**
     * Builds the preview screen again from its own lambdas instead of calling OCSwipeCardsPreview,
     * so a change made in one place does not reach the other.
     */
    object OCSwipeCardsPreviewKt {
        /**
         * Draws the same icon as icon1 in the preview. lambda2 and lambda3 below repeat this
         * exactly for the second and third models.
         */
        val lambda1: @Composable () -> Unit = {
            Image(
                painter = painterResource(id = R.drawable.hero_start_image),
                contentDescription = null,
                modifier = Modifier
                    .width(OCTheme.dimens.iconSize)
                    .height(OCTheme.dimens.iconSize),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(OCTheme.colors.iconTint)
            )
        }
        val lambda2: @Composable () -> Unit = {
            Image(
                painter = painterResource(id = R.drawable.hero_start_image),
                contentDescription = null,
                modifier = Modifier
                    .width(OCTheme.dimens.iconSize)
                    .height(OCTheme.dimens.iconSize),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(OCTheme.colors.iconTint)
            )
        }
        val lambda3: @Composable () -> Unit = {
            Image(
                painter = painterResource(id = R.drawable.hero_start_image),
                contentDescription = null,
                modifier = Modifier
                    .width(OCTheme.dimens.iconSize)
                    .height(OCTheme.dimens.iconSize),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(OCTheme.colors.iconTint)
            )
        }
        /**
         * Card slot that takes the model to draw as it. It gives each card the theme card
         * background and prints the clicked id, just as the cardContent block in the preview does.
         */
        val lambda4: @Composable (OCSwipeCardsContentModel) -> Unit = {
            val bgColor: Color = OCTheme.colors.cardBackground
            val config = OCSwipeCardsContentConfig(backgroundColor = bgColor)
             OCSwipeCardsContent(
                modifier = Modifier,
                model = it,
                config = config,
                onItemClicked = { id ->
                    print("itemId $id")
                },
            )
        }
        /**
         * Unlike the preview, this version creates the models, the list and the remembered state
         * inside the Box content. Box is inline, so remember still keeps actionType across
         * recompositions, while the three models are rebuilt on each pass.
         */
        val lambda5: @Composable () -> Unit = {
            Box(modifier = Modifier.fillMaxSize()) {
                val model1 = OCSwipeCardsContentModel(1, "1", lambda1, "Vorsorge1", "Did you have a Vorsorge regarding your skin? 1, Did you have a Vorsorge regarding your skin? 1", "Mehr informationen 1")
                val model2 = OCSwipeCardsContentModel(2, "2", lambda2, "Vorsorge2", "Did you have a Vorsorge regarding your skin? 2", "Mehr informationen 2")
                val model3 = OCSwipeCardsContentModel(3, "3", lambda3, "Vorsorge3", "Did you have a Vorsorge regarding your skin? 3 ", "Mehr informationen 3")

                val list = arrayListOf(model1, model2, model3,)
                // Holds the same None-started action state as the preview, and it is read and
                // reset in the same way.
                val actionType = remember { mutableStateOf<SwipeButtonActionType>(SwipeButtonActionType.None) }
                OCColumn {
                    // Gets the same arguments as in the preview, except that cardContent is the
                    // shared lambda4 instance instead of a block written inline.
                    OCSwipeCards(
                        list = list,
                        config = OCSwipeCardsConfig(),
                        onAllCardsSwiped = {},
                        buttonActionType = actionType.value,
                        onButtonActionComplete = { actionType.value = SwipeButtonActionType.None },
                        showActionButtons = true,
                        swipeActions = listOf(SwipeModelAction.RightActions, SwipeModelAction.LeftActions),
                        onSwipeAction = { model: SwipeModelAction ->
                            Thread.sleep(1000)
                            actionType.value = if (model == SwipeModelAction.RightActions) {
                                SwipeButtonActionType.Right
                            } else {
                                // As in the preview, every action other than RightActions becomes
                                // Left, after a one-second Thread.sleep.
                                SwipeButtonActionType.Left
                            }
                        },
                        cardContent = lambda4
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Gives the same 32 dp lead-in as the preview row; the 24 dp spacers that
                        // follow take 48 dp each.
                        Spacer(modifier = Modifier.padding(16.dp))
                        OCButton(
                            onClick = { actionType.value = SwipeButtonActionType.Left },
                            text = "Left"
                        )
                        Spacer(modifier = Modifier.padding(24.dp))
                        // Center sends Remove here as well, keeping the controls in this copy the
                        // same as in the preview.
                        OCButton(
                            onClick = { actionType.value = SwipeButtonActionType.Remove },
                            text = "Center"
                        )
                        Spacer(modifier = Modifier.padding(24.dp))
                        OCButton(
                            onClick = { actionType.value = SwipeButtonActionType.Right },
                            text = "Right"
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // Back is placed below the row and sends SwipeButtonActionType.Back.
                    OCButton(
                        onClick = { actionType.value = SwipeButtonActionType.Back },
                        text = "Back"
                    )
                }
            }
        }
    }


    // -------------------------------------------------------------------------
    // Swipe Card Success variant
    // -------------------------------------------------------------------------
    object DeeyopencontractuicomponentsswipecardSwipeCardSwipecardsuccessKt {
        /**
         * Shows the full OCSwipeCardsPreview screen again for this variant, with no content of its
         * own.
         */
        val successLambda: @Composable () -> Unit = {
            OCSwipeCardsPreview()
        }
    }

}
