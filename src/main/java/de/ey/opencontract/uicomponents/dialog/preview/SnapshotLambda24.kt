/*
 * Fills the scaffold area with the theme background and shows a RadioList dialog with three
 * options, a two-sentence title and description, no close button and three button lambdas.
 * Visibility comes from one remembered Boolean that starts true and becomes false through
 * onDismiss, so the dialog appears on first composition and stays hidden once dismissed.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.window.DialogProperties
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.showDialog

/**
 * The scaffold padding is ignored, and the Box covers the whole area with a rectangular
 * background. The local state is also named showDialog, but it has no invoke operator, so the call
 * below reaches the imported showDialog function. The state is held in remember, so recomposition
 * keeps it and a dismissed dialog does not reappear. Setting usePlatformDefaultWidth to false lets
 * the dialog take its own width instead of the platform's default width.
 */
@Suppress("UNUSED_PARAMETER", "SpellCheckingInspection")
internal val `snapshotLambda$24`: @Composable (paddingValues: PaddingValues) -> Unit =
    { _ ->
        Box(
            modifier = Modifier.fillMaxSize()
                .background(
                    color = OCTheme.colors.background,
                    shape = RectangleShape
                )
                ,
                        contentAlignment = Alignment.TopStart,
                        content = {
            val showDialog = remember { mutableStateOf(true) }
            showDialog(
                visible = showDialog.value,
                type = OCDialogType.RadioList(
                    itemList = listOf("Option 1", "Option 2", "Option 3"),
                    selectedIndex = 1,
                    onItemClick = `snapshotLambda$30Item`,
                ),
                contentStyle = OCDialogContentStyle.Content(
                    title = "A longer title can extend over multiple lines",
                    description = "A longer title can extend over multiple lines",
                    shouldShowCloseButton = false,
                ),
                buttons = listOf(`snapshotLambda$20`, `snapshotLambda$21`, `snapshotLambda$22`),
                properties = DialogProperties(
                    usePlatformDefaultWidth = false,
                ),
                onDismiss = { showDialog.value = false },
            )
        })
    }
