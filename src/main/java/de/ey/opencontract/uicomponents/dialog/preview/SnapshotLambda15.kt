/*
 * Draws a full-size box in the theme's background colour and centres a dialog inside it. The
 * dialog uses an illustrative type, a title-and-description content style, and the buttons
 * snapshotLambda16, 17 and 18 in that order. Whether the dialog shows is held in a remembered flag
 * that starts true. The onDismiss callback handed to showDialog clears the flag, so the next
 * recomposition passes visible = false.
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

internal val snapshotLambda15: @Composable ((PaddingValues) -> Unit) = { padding: PaddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(OCTheme.colors.background, RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            // remember keeps the flag across recompositions. Without it, each recomposition would
            // set it back to true and a dismissed dialog would reappear.
            var isVisible by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(true) }
            // usePlatformDefaultWidth = false stops the dialog from being held to the platform's
            // default dialog width.
            showDialog(
                visible = isVisible,
                type = OCDialogType.Illustrative(null),
                style = OCDialogContentStyle.Content(
                    title = "A longer title can extend over multiple lines",
                    description = "A longer title can extend over multiple lines",
                    false,
                ),
                buttons = listOf(
                    snapshotLambda16,
                    snapshotLambda17,
                    snapshotLambda18
                ),
                properties = DialogProperties(
                    usePlatformDefaultWidth = false
                ),
                onDismiss = { isVisible = false },
            )
        }
    }
