/*
 * Draws a full-size, theme-coloured box and centres a dialog of the info card type inside it. That
 * type brings its own title, description, caption, button label and empty click handler, separate
 * from the content style's title and description. The buttons come from snapshotLambda20, 21 and
 * 22 in that order. Visibility is a remembered flag that starts true; onDismiss sets it to false,
 * so the recomposed showDialog call receives visible = false.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.window.DialogProperties
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.opencontract.uicomponents.infocard.ButtonConfig

internal val snapshotLambda19: @Composable ((PaddingValues) -> Unit) = { padding: PaddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(OCTheme.colors.background, RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            // remember keeps this flag across recompositions. Without it, each recomposition would
            // reset it to true and the dialog could not stay dismissed.
            var isVisible by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(true) }
            // The info card's text and the content style's text are passed separately, so both
            // sets must be set. usePlatformDefaultWidth = false frees the dialog from the
            // platform's default width.
            showDialog(
                visible = isVisible,
                type = OCDialogType.InfoCard(
                    title = "Title",
                    description = "Description",
                    caption = "Caption",
                    buttonText =  ButtonConfig("Button"),
                    onClick = { }
                ),
                style = OCDialogContentStyle.Content(
                    title = "A longer title can extend over multiple lines",
                    description = "A longer title can extend over multiple lines",
                    false,
                ),
                buttons = listOf(
                    snapshotLambda20,
                    snapshotLambda21,
                    snapshotLambda22
                ),
                properties = DialogProperties(
                    usePlatformDefaultWidth = false
                ),
                onDismiss = { isVisible = false },
            )
        }
    }
