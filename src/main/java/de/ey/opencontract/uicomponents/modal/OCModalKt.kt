/*
 * Shows a Material 3 scaffold whose body is always drawn and, while showSheet is true, lays a
 * modal bottom sheet over it with a one-line title, a close icon and a scrolling content column.
 * The remembered sheet state and coroutine scope are shared by both ways of closing: the system
 * dismiss request and the close icon. Each one animates the sheet hidden and calls onDismiss only
 * once the sheet is no longer visible. The code never changes showSheet itself, so removing the
 * sheet is left to the caller. The sheet's top inset comes from the window's visible display
 * frame.
 */
package de.ey.opencontract.uicomponents.modal

import android.graphics.Rect
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.text.ocTextFromString
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OCModal(
    title: String = "",
    showGrabber: Boolean = true,
    showSheet: Boolean,
    content: @Composable ColumnScope.() -> Unit = {},
    body: @Composable (PaddingValues) -> Unit = {},
    titleStyle: TextStyle = OCTheme.typography.title.copy(
        color = OCTheme.colors.titleText,
        letterSpacing = OCTheme.dimens.letterSpacing,
        textAlign = TextAlign.Start
    ),
    onDismiss: () -> Unit,
    skipPartiallyExpanded: Boolean = false
) {
    // With skipPartiallyExpanded set to true, the sheet opens straight to full height instead of
    // first stopping at the half-expanded state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded)

    // This scope is tied to OCModal's place in composition, so a hide animation launched from it
    // is cancelled if OCModal leaves composition.
    val modalScope = rememberCoroutineScope()

    // The sheet's top inset is the top of the visible window frame
    val density = LocalDensity.current
    val view = LocalView.current
    // The frame is filled in pixels and converted to dp below; for example, a top of 72 px at
    // density 3 gives 24 dp. It is measured again on every recomposition.
    val r = Rect()
    view.getWindowVisibleDisplayFrame(r)
    val top = with(density) { r.top.toDp() }

    Scaffold(
        modifier = Modifier.testTag("Scaffold"),
    ) { paddingValues ->
        body(paddingValues)

        // When showSheet is false the sheet is removed entirely and only the body remains.
        if (showSheet) {
            // If hide() ends while the sheet is still visible, for example because the job was
            // cancelled, the isVisible check skips onDismiss. With showGrabber true the library's
            // drag handle is shown; otherwise OCGrabber fills the handle slot.
            ModalBottomSheet(
                onDismissRequest = {
                    modalScope.launch {
                        // onDismiss runs only after this animation finishes, so the sheet stays
                        // in composition until it is fully hidden.
                        sheetState.hide()
                    }.invokeOnCompletion { if (!sheetState.isVisible) onDismiss() }
                },
                modifier = Modifier.testTag("ModalBottomSheet"),
                sheetState = sheetState,
                containerColor = OCTheme.colors.sheetBackground,
                dragHandle = {
                    if (showGrabber) BottomSheetDefaults.DragHandle() else OCGrabber()
                },
                contentWindowInsets = { WindowInsets(top = top) }
            ) {
                val dimens = OCTheme.dimens

                // Horizontal and top padding come from the theme's edge values, while the bottom
                // uses contentPadding.
                Column(
                    modifier = Modifier
                        .testTag("Column")
                        .fillMaxWidth()
                        .padding(
                            start = dimens.horizontalPadding,
                            top = dimens.verticalPadding,
                            end = dimens.horizontalPadding,
                            bottom = dimens.contentPadding
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // SpaceBetween pushes the close icon to the row's end, however short the title
                    // is.
                    Row(
                        modifier = Modifier
                            .testTag("Row")
                            .fillMaxWidth()
                            .padding(
                                top = dimens.verticalPadding,
                                bottom = dimens.sectionSpacing
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight with fill = false lets the title take only the width it needs, up
                        // to what the spacer and icon leave free. A long title is then cut with an
                        // ellipsis on one line instead of pushing the icon out of the row.
                        ocTextFromString(
                            modifier = Modifier
                                .testTag("OCText")
                                .weight(1f, fill = false),
                            text = title,
                            style = titleStyle,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )

                        // Keeps a fixed gap between the title and the icon, even when the title is
                        // ellipsized.
                        Spacer(modifier = Modifier
                            .width(dimens.spacerWidth)
                            .testTag("Spacer"))

                        // Padding is applied before size and clickable, so it lies outside the
                        // tappable area and only the iconSize box reacts to clicks.
                        Image(
                            modifier = Modifier
                                .testTag("Image")
                                .padding(dimens.contentPadding)
                                .size(dimens.iconSize)
                                .clickable {
                                    // This follows the same order as onDismissRequest: animate the
                                    // sheet closed first, then notify the caller.
                                    modalScope.launch {
                                        // hide() suspends until the closing animation ends, which
                                        // is when invokeOnCompletion runs.
                                        sheetState.hide()
                                    }.invokeOnCompletion { if (!sheetState.isVisible) onDismiss() }
                                },
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = stringResource(R.string.description_close),
                            colorFilter = ColorFilter.tint(OCTheme.colors.iconTint)
                        )
                    }

                    // The content scrolls vertically inside the sheet. IntrinsicSize.Max sizes
                    // this column to its widest child instead of filling the sheet width.
                    Column(
                        modifier = Modifier
                            .testTag("Column")
                            .padding(
                                start = dimens.contentPadding,
                                top = 0.dp,
                                end = dimens.contentPadding,
                                bottom = dimens.bottomPadding
                            )
                            .verticalScroll(rememberScrollState())
                            .width(IntrinsicSize.Max),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Runs in ColumnScope, so callers can use Column modifiers such as weight
                        // or align on their items.
                        content()
                    }
                }
            }
        }
    }
}

/**
 * Draws an empty Surface with the extra-large rounded shape and vertical theme padding, centred in
 * its slot, as the sheet's drag handle when showGrabber is false.
 */
@Composable
private fun OCGrabber() {
    val dimens = OCTheme.dimens
    Surface(
        modifier = Modifier
            .testTag("Surface")
            .padding(
                top = dimens.sectionSpacing,
                bottom = dimens.verticalPadding
            )
            .wrapContentSize(Alignment.Center),
        shape = ShapeDefaults.ExtraLarge,
    ) { }
}
