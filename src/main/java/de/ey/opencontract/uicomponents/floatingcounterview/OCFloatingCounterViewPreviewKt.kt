/*
 * Two design-time previews put the floating counter view over a scrolling list of 100 rows: one
 * uses the Standard type, the other Customizable with a config object. Each keeps its values in
 * remembered state holders and derives from the list state whether item index 0 is the first
 * visible row. On every recomposition that boolean is copied into the view's visible flag, so the
 * flag is true only after the list has scrolled past its first row. Two buttons show or dismiss a
 * snackbar on the SnackbarHostState the view also receives, and a footer button sits below the
 * weighted Box.
 */
package de.ey.opencontract.uicomponents.floatingcounterview

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.image.OCImage
import de.ey.opencontract.uicomponents.scaffold.OCScaffold
import de.ey.opencontract.uicomponents.text.ocTextFromString
import kotlinx.coroutines.launch

@SuppressLint("CoroutineCreationDuringComposition")
@DevicePreviews
@Composable
fun PreviewOCFloatingCounterViewHost() {
    // Each holder is wrapped in remember so its value survives recomposition; without it, every
    // click or scroll would reset the counters to their start values.
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarVisibilityState = remember { mutableStateOf(false) }
    // Holds the step added per footer click; the footer sets it to 20 before adding it to
    // totalCalories.
    val snackbarIncrementState = remember { mutableIntStateOf(0) }
    val totalCalories = remember { mutableIntStateOf(0) }
    val text = remember { mutableStateOf("kcal") }
    val message = remember { mutableStateOf("Du hast bereits so viele Kalorien verbrannt:") }
    val snackbarCountState = remember { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()
    // One hundred rows make the list long enough to scroll, so isAtTop can actually turn false;
    // row label 1 is at index 0.
    val items = (1..100).toList()
    val listState = rememberLazyListState()
    // derivedStateOf makes readers of isAtTop recompose only when the boolean flips, not on every
    // change of firstVisibleItemIndex while scrolling.
    val isAtTop by remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }
    OCTheme {
        OCScaffold(
            modifier = Modifier.fillMaxSize(),
        ) { contentPadding ->
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives this Box all the height the footer button leaves, so the
                // counter view aligned to BottomCenter sits just above the footer.
                Box(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    Column(modifier = Modifier.wrapContentSize(Alignment.Center)) {
                        OCButton(
                            onClick = {
                                coroutineScope.launch {
                                    // showSnackbar suspends until the snackbar is dismissed or
                                    // times out, so it has to run in a coroutine launched from the
                                    // remembered scope.
                                    snackbarHostState.showSnackbar("", "")
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally)
                                .padding(OCTheme.dimens.itemPadding),
                            text = "Click to open Snack bar"
                        )

                        OCButton(
                            onClick = {
                                coroutineScope.launch {
                                    // currentSnackbarData is null when nothing is showing; the
                                    // safe call then skips the dismiss.
                                    snackbarHostState.currentSnackbarData?.dismiss()
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally)
                                .padding(OCTheme.dimens.itemPadding),
                            text = "Close Snack bar"
                        )

                        // Passing listState links this list to isAtTop, which reads its
                        // firstVisibleItemIndex.
                        LazyColumn(modifier = Modifier.fillMaxWidth(), state = listState) {
                            items(items) { itemNr ->
                                ocTextFromString(
                                    text = "We are at Item $itemNr",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(OCTheme.dimens.itemPadding),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }

                    // Visibility is recomputed on each recomposition: at index 0 the flag is
                    // false, and once the first visible index is 1 or more it becomes true.
                    if (isAtTop) {
                        snackbarVisibilityState.value = false
                    } else {
                        snackbarVisibilityState.value = true
                    }
                    // Declared after the Column inside the Box, so it is drawn above the buttons
                    // and the list.
                    OCFloatingCounterView(
                        hostState = snackbarHostState,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(
                                start = OCTheme.dimens.horizontalPadding,
                                end = OCTheme.dimens.horizontalPadding
                            )
                            .wrapContentSize(),
                        visible = snackbarVisibilityState.value,
                        count = snackbarIncrementState.value,
                        offsetX = totalCalories.value,
                        label = text.value,
                        secondaryLabel = message.value,
                        tertiaryLabel = "Zum Dashboard",
                        badgeIcon = {},
                        offsetY = snackbarCountState.value,
                        type = Standard,
                    )
                }
                // Each click sets the step to 20, adds it to totalCalories and raises
                // snackbarCountState by one; after three clicks count is 20, offsetX is 60 and
                // offsetY is 3.
                OCButton(
                    onClick = {
                        snackbarIncrementState.value = 20
                        totalCalories.value += snackbarIncrementState.value
                        snackbarCountState.value += 1
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(OCTheme.dimens.itemPadding),
                    text = "Footer Button"
                )
            }
        }
    }
}

/**
 * Same layout as the first preview, but the view gets the Customizable type, a config with theme
 * colours, a badge icon and a title style, and texts that change with the scroll position.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@DevicePreviews
@Composable
fun PreviewSwipeableCustomSnackBarHost() {
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarVisibilityState = remember { mutableStateOf(false) }
    // These text holders start empty and are filled by the isAtTop branch below on the first
    // composition.
    val bonusTextState = remember { mutableStateOf("") }
    val messageText = remember { mutableStateOf("") }
    val kcalText = remember { mutableStateOf("") }
    val snackbarCountState = remember { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()
    val items = (1..100).toList()
    val listState = rememberLazyListState()
    // As in the first preview, this flips only when the first visible index crosses between 0 and
    // 1.
    val isAtTop by remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }

        OCTheme {
        OCScaffold(
            modifier = Modifier.fillMaxSize(),
        ) { contentPadding ->
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    Column(
                        modifier = Modifier
                            .wrapContentSize(Alignment.Center),

                        ) {

                        OCButton(
                            onClick = {
                                coroutineScope.launch {
                                    snackbarHostState.showSnackbar("", "")
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally)
                                .padding(OCTheme.dimens.itemPadding),
                            text = "Click to open Snack bar"
                        )

                        OCButton(
                            onClick = {
                                coroutineScope.launch {
                                    snackbarHostState.currentSnackbarData?.dismiss()
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally)
                                .padding(OCTheme.dimens.itemPadding),
                            text = "Close Snack bar"
                        )

                        LazyColumn(modifier = Modifier.fillMaxWidth(), state = listState) {
                            items(items) { itemNr ->
                                ocTextFromString(
                                    text = "We are at Item $itemNr",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(OCTheme.dimens.itemPadding),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }

                    // Both branches write every holder, so values never mix between states;
                    // snackbarCountState is 25 either way, while the visible flag and message
                    // change. Example: at the top, visible is false and the long repeated message
                    // is set; after scrolling down, visible is true and the shorter message
                    // starting with Continue is set.
                    if (isAtTop) {
                        snackbarVisibilityState.value = false
                        kcalText.value = "25 kcal"
                        bonusTextState.value = "+30"
                        messageText.value = "Du hast bereits so viele Kalorien verbrannt: Du hast bereits so viele Kalorien verbrannt: Du hast bereits so viele Kalorien verbrannt: Du hast bereits so viele Kalorien verbrannt:"
                        snackbarCountState.value = 25
                    } else {
                        snackbarVisibilityState.value = true
                        kcalText.value = "50 kcal"
                        bonusTextState.value = "+20"
                        messageText.value = "Continue : Du hast bereits so viele Kalorien verbrannt:"
                        snackbarCountState.value = 25
                    }
                    // Only the title style is given here, using the theme's title typography
                    // recoloured with titleText.
                    val floatingCounterStyle = FloatingCounterViewTextStyleModel(
                        titleTextStyle = OCTheme.typography.title.copy(
                            color = OCTheme.colors.titleText
                        )
                    )
                    // Built during composition because it reads theme colours and painterResource;
                    // the badge lambda sizes its drawable to 16 dp.
                    val config = OCFloatingCounterViewConfig(
                        bgFloatingCounterViewColor = OCTheme.colors.counterBackground,
                        bgBubbleColor = OCTheme.colors.bubbleBackground,
                        badgeIcon = {
                            ImagePaddingSizeModel(
                                painter = painterResource(id = R.drawable.ic_calendar),
                                contentDescription = null,
                                sizeDp = 16.dp, // Custom Size dp
                            )
                        },
                        style = floatingCounterStyle
                    )
                    // Unlike the first preview, no count, label or offsetX is passed; the texts
                    // and colours come from secondaryLabel, the badgeIcon lambda and the config.
                    OCFloatingCounterView(
                        hostState = snackbarHostState,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(
                                start = OCTheme.dimens.horizontalPadding,
                                end = OCTheme.dimens.horizontalPadding
                            )
                            .wrapContentSize(),
                        visible = snackbarVisibilityState.value,
                        secondaryLabel = messageText.value,
                        badgeIcon = {
                            OCImage(
                                painter = painterResource(id = R.drawable.add_12_101),
                                modifier = Modifier
                                    .clip(CircleShape)
                                    .background(OCTheme.colors.counterBackground),
                                contentDescription = null
                            )
                        },
                        offsetY = snackbarCountState.value,
                        type = Customizable,
                        config = config,
                    )
                }
                // The footer keeps the same layout as the first preview; its empty onClick changes
                // no state.
                OCButton(
                    onClick = { },
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(OCTheme.dimens.itemPadding),
                    text = "Footer Button"
                )
            }
        }
    }
}
