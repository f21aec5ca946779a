/*
 * Fills the scaffold area with the theme background and shows a Bubble dialog whose body is the
 * composable from snapshotLambda$25. Below the body are a primary, a secondary and a tertiary
 * button. A remembered Boolean starts true and drives visibility, and onDismiss sets it to false.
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
 * The padding parameter is unused. Only the primary button from snapshotLambda$26 forwards the
 * dismiss callback, so pressing it sets the flag to false and hides the dialog; the other two
 * buttons call their own handlers. Turning off usePlatformDefaultWidth frees the dialog from the
 * platform's default width.
 */
@Suppress("UNUSED_PARAMETER", "SpellCheckingInspection")
internal val `snapshotLambda$29`: @Composable (paddingValues: PaddingValues) -> Unit =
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
                type = OCDialogType.Bubble(),
                contentStyle = OCDialogContentStyle.ComposableContent(
                    content = `snapshotLambda$25`,
                ),
                buttons = listOf(`snapshotLambda$26`, `snapshotLambda$27`, `snapshotLambda$28`),
                properties = DialogProperties(
                    usePlatformDefaultWidth = false,
                ),
                onDismiss = { showDialog.value = false },
            )
        })
    }
