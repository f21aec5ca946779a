/*
 * Shows a modal bottom sheet of full-width text buttons, one per item, while the caller passes
 * visible as true. The remembered sheet state and coroutine scope let both exits, a dismiss
 * gesture or a button click, animate the sheet closed. A click reports the item, then asks the
 * caller to dismiss, then hides the sheet. The caller owns visibility, so the sheet stays composed
 * until the caller sets visible to false. Without a config the sheet opens with no rows.
 */
package de.ey.opencontract.uicomponents.actionsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import kotlinx.coroutines.launch

/**
 * OCActionSheet displays a list of items as full-width buttons in a modal bottom sheet.
 * Nothing is listed unless a configuration is given, which provides the spacing between the rows.
 *
 * @param items List of action Items
 * @param config Configuration of ActionSheet
 * @param onSelection Callback, that is called when the user has selected an option
 * @param visible Indicate if the bottom sheet should be visible or not
 * @param onDismissRequest Callback, that is called when the user tried to close the bottom sheet
 * or has selected an option
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun OCActionSheet(
    items: List<OCActionSheetItem> = listOf(),
    config: OCActionSheetConfig? = null,
    onSelection: (OCActionSheetItem) -> Unit,
    visible: Boolean,
    onDismissRequest: () -> Unit
) {
    // The state is remembered so it survives recomposition. Because hide() suspends, it needs the
    // scope from the next line.
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    // Visibility is decided only here. The caller's onDismissRequest is expected to set visible to
    // false, otherwise the sheet is recomposed again.
    if (visible) {
        // On dismissal the hide animation is only launched, and onDismissRequest runs right away
        // without waiting for it. With dragHandle null, no handle is drawn above the content.
        ModalBottomSheet(
            onDismissRequest = { scope.launch { sheetState.hide() }
                onDismissRequest() },
            sheetState = sheetState,
            containerColor = OCTheme.colors.containerColor,
            dragHandle = null
        ) {
            // A null config leaves the sheet empty. A non-null config supplies rowSpace, the gap
            // between consecutive rows.
            if (config != null) {
                LazyColumn(
                    contentPadding = PaddingValues(OCTheme.dimens.contentPadding),
                    verticalArrangement = Arrangement.spacedBy(config.rowSpace)
                ) {
                    // The index is ignored. An empty items list yields only the content padding.
                    itemsIndexed(
                        items = items,
                    ) { _, item ->
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // With a transparent container and a rectangular shape, each button
                            // reads as a plain list row. The click order is onSelection, then
                            // onDismissRequest, then an asynchronous hide.
                            Button(modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .testTag("ActionSheetButton"),
                                shape = RectangleShape,
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = Color.Transparent
                                ),
                                onClick = {
                                    onSelection(item)
                                    // handle callback
                                    onDismissRequest()
                                    scope.launch { sheetState.hide() }
                                }
                            ){
                                // The button style is derived from the theme's buttonText, with
                                // the theme text colour, letter spacing and start alignment
                                // applied.
                                val buttonTextStyle = OCTheme.typography.buttonText.copy(
                                    color = OCTheme.colors.textColor,
                                    letterSpacing = OCTheme.dimens.buttonLetterSpacing,
                                    textAlign = TextAlign.Start
                                )
                                // Long button names are cut to fit the width and end with an
                                // ellipsis.
                                ocTextFromString(text = item.buttonName,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .testTag("ActionSheetButtonName"),
                                    color = OCTheme.colors.textColor,
                                    textAlign = TextAlign.Left,
                                    overflow = TextOverflow.Ellipsis,
                                    style = buttonTextStyle
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
