/*
 * Shows caller content in a Scaffold and, while showBottomSheet is true, layers a fully expanded
 * modal bottom sheet above it. The sheet holds a header row (back icon, one-line title, balancing
 * spacer) and, below it, the caller's sheet content. The top inset is read from the visible window
 * frame on each composition. Both the back icon and the sheet's own dismiss request call
 * onBackPressed and then hide the sheet in a coroutine. The sheet stays in composition until the
 * caller sets showBottomSheet to false.
 */
package de.ey.opencontract.uicomponents.modal

import android.graphics.Rect
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.text.ocTextFromString
import kotlinx.coroutines.launch

/**
 * Composable function for the search modal.
 *
 * This component embed the [ModalBottomSheet] component to create a bottom sheet search modal.
 *
 * @param text The title shown in the header of the modal bottom sheet.
 * @param onNavBarPressed The callback to be triggered when the nav bar is clicked.
 * @param showDragHandle Whether to show the default drag handle instead of the [OCGrabber].
 * @param scrollable Whether the sheet content can be scrolled vertically.
 * @param showBottomSheet Whether to display the modal or not.
 * @param sheetContent The content to be displayed below the header within the modal bottom sheet.
 * @param content The content to be displayed behind the modal bottom sheet.
 * @param style The text style of the title.
 * @param onBackPressed The callback to be triggered when the back button is clicked.
 */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OCSearchModal(
    text: String = "",
    onNavBarPressed: () -> Unit,
    showDragHandle: Boolean = true,
    scrollable: Boolean = true,
    showBottomSheet: Boolean,
    sheetContent: @Composable (ColumnScope.() -> Unit) = { },
    content: @Composable (PaddingValues) -> Unit = {},
    style: TextStyle = OCTheme.typography.title.copy(
        color = OCTheme.colors.titleText,
        letterSpacing = OCTheme.dimens.titleLetterSpacing,
        textAlign = TextAlign.Start,
    ),
    onBackPressed: () -> Unit,
) {

    // Scope for launching the suspending sheetState.hide() from the non-suspending click and
    // dismiss callbacks.
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val view = LocalView.current
    // A fresh Rect is filled on every composition, and its top edge in pixels is used as the
    // status bar height; for example, rect.top = 72 px at density 3 gives 24 dp.
    val rect = Rect()
    view.getWindowVisibleDisplayFrame(rect)
    val statusBarHeightPx = rect.top
    val statusBarHeightDp = with(density) { statusBarHeightPx.toDp() }

    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Both branches use the same padding and full width. The scrollable branch also adds a
    // vertical scroll inside that padding and an intrinsic max width. Its scroll state is
    // remembered only inside this branch, so switching scrollable off and back on starts again
    // from the top.
    val modifier = if (scrollable) {
        Modifier
            .padding(
                start = OCTheme.dimens.sheetHorizontalPadding,
                end = OCTheme.dimens.sheetHorizontalPadding,
                bottom = OCTheme.dimens.sheetBottomPadding,
            )
            .fillMaxWidth()
            // ScrollState to be able to scroll the content
            .verticalScroll(rememberScrollState())
            .width(IntrinsicSize.Max)
    } else {
        // Same padding and width as the scrollable branch, but with no scroll modifier, so the
        // sheet content cannot be scrolled.
        Modifier
            .padding(
                start = OCTheme.dimens.sheetHorizontalPadding,
                end = OCTheme.dimens.sheetHorizontalPadding,
                bottom = OCTheme.dimens.sheetBottomPadding,
            )
            .fillMaxWidth()
    }

    // The Scaffold has no bars, and its inner padding is passed unchanged to content.
    Scaffold(
        modifier = Modifier.testTag("Scaffold"),
    ) { innerPadding ->
        // The content is composed first so the bottom sheet is layered above it.
        content(innerPadding)

        // When showBottomSheet is false, the ModalBottomSheet is not composed at all, whatever the
        // state of sheetState.
        if (showBottomSheet) {
            // Material3 calls onDismissRequest when the user taps the scrim, swipes the sheet down
            // or presses system back. The callback notifies the caller first and only then starts
            // the hide animation.
            ModalBottomSheet(
                onDismissRequest = {
                    onBackPressed()
                    scope.launch { sheetState.hide() }
                },
                modifier = Modifier.testTag("ModalBottomSheet"),
                sheetState = sheetState,
                containerColor = OCTheme.colors.sheetContainer,
                dragHandle = {
                    if (showDragHandle) {
                        // The standard Material drag handle, used when showDragHandle is true.
                        BottomSheetDefaults.DragHandle()
                    } else {
                        // The private grabber, used in place of the default handle when
                        // showDragHandle is false.
                        OCGrabber()
                    }
                },
                // Top inset set manually to the status bar height
                // taken from the visible window frame.
                contentWindowInsets = { WindowInsets(top = statusBarHeightDp) },
            ) {
                // The whole header and content column is clickable, with no ripple because
                // indication is null. A tap anywhere inside it that a child does not consume calls
                // onNavBarPressed. The interaction source is remembered so the same instance
                // survives recomposition.
                Column(
                    modifier = Modifier
                        .testTag("Column")
                        .fillMaxWidth()
                        .padding(
                            top = OCTheme.dimens.headerTopPadding,
                            bottom = OCTheme.dimens.headerBottomPadding,
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onNavBarPressed,
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // This row adds the same top and bottom header padding again, on top of the
                    // padding of the enclosing column.
                    Row(
                        modifier = Modifier
                            .testTag("Row")
                            .fillMaxWidth()
                            .padding(
                                top = OCTheme.dimens.headerTopPadding,
                                bottom = OCTheme.dimens.headerBottomPadding,
                            ),

                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // The icon has its own clickable, which consumes the tap before the outer
                        // column sees it. So pressing the icon runs onBackPressed plus hide, not
                        // onNavBarPressed. Its size reuses the sheet horizontal padding dimension.
                        Image(
                            painter = painterResource(id = R.drawable.oc_arrow_back_icon),
                            contentDescription = stringResource(id = R.string.back_button),
                            modifier = Modifier
                                .testTag("Image")
                                .padding(
                                    start = OCTheme.dimens.iconHorizontalPadding,
                                    top = OCTheme.dimens.headerBottomPadding,
                                    end = OCTheme.dimens.iconHorizontalPadding,
                                    bottom = OCTheme.dimens.headerBottomPadding,
                                )
                                .size(OCTheme.dimens.sheetHorizontalPadding)
                                .clickable(
                                    onClick = {
                                        onBackPressed()
                                        scope.launch { sheetState.hide() }
                                    },
                                ),
                            colorFilter = ColorFilter.tint(OCTheme.colors.iconTint),
                        )
                        // weight(1f, true) makes the title fill all the width between the icon and
                        // the spacer. A long title is cut to one line with an ellipsis instead of
                        // pushing the spacer out.
                        ocTextFromString(
                            text = text,
                            modifier = Modifier
                                .testTag("OCText")
                                .weight(1f, true),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = style,
                        )
                        // The Spacer balances the back icon, so the title sits near the middle.
                        Spacer(
                            modifier = Modifier
                                .width(OCTheme.dimens.spacerSize)
                                .testTag("Spacer"),
                        )
                    }

                    // Applies the scrollable or fixed modifier chosen above, so only this inner
                    // column, and not the header, scrolls.
                    Column(
                        modifier = modifier
                            .testTag("Column"),
                    ) {
                        // The caller's content runs in this inner column's ColumnScope and is
                        // stacked top to bottom below the header.
                        sheetContent()
                    }
                }
            }
        }
    }
}

/**
 * Draws an empty Surface with the extra-large rounded shape, padded above and below and centred in
 * the drag handle slot.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun OCGrabber() {
    Surface(
        modifier = Modifier
            .testTag("Surface")
            .padding(
                top = OCTheme.dimens.grabberTopPadding,
                bottom = OCTheme.dimens.headerTopPadding,
            )
            .wrapContentSize(Alignment.Center),
        shape = ShapeDefaults.ExtraLarge,
    ) { }
}
