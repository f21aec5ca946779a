/*
 * Shows a logout confirmation dialog through showDialog, built from a yellow bubble icon, a
 * content block with only a title, and two full-width buttons. Texts come from the given
 * LogoutDialogPluginConfig, while the caller supplies each button's action and the close handling.
 * The dialog is always requested as visible, so the caller shows or hides it by whether it calls
 * this composable at all.
 */
package de.ey.scalablenavigation.ui.setting.screens.profile.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.window.DialogProperties
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.scalablenavigation.R
import de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.LogoutDialogPluginConfig

/**
 * The icon, properties, content and button list are all rebuilt on every recomposition.
 */
@Composable
fun LogoutConfirmationDialog(
    logoutDialogPluginConfig: LogoutDialogPluginConfig,
    negativeButtonAction:()-> Unit,
    positiveButtonAction:()-> Unit,
    onDialogClose : () -> Unit
) {

    val dialogIcon =
        OCDialogType.Bubble(
            iconBubble = R.drawable.icon_stop_illu_plattform,
            colorBubble = OCColorType.Yellow,
            positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT
        )

    // Back press and outside taps may dismiss the dialog. Turning off the platform default width
    // means the dialog is not held to the platform's standard dialog width.
    val dialogProperties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
        usePlatformDefaultWidth = false
    )
    // With the description null and the close button hidden, the title is the only text, and the
    // user leaves through a button, back press or an outside tap.
    val content = OCDialogContentStyle.Content(
        title = logoutDialogPluginConfig.title,
        description = null,
        shouldShowCloseButton = false
    )

    // Each button dismisses the dialog before running its own action.
    val buttons = listOf<@Composable (onDismiss: () -> Unit) -> Unit>(
        { onDismiss: () -> Unit ->
            OCButton(
                onClick = {
                    onDismiss.invoke()
                    positiveButtonAction()
                },
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .testTag("LogoutConfirmationDialogPositiveButton"),
                type = Primary,
                text = logoutDialogPluginConfig.positiveButton,
            )
        },
        { onDismiss: () -> Unit ->
            OCButton(
                onClick = {
                    onDismiss.invoke()
                    negativeButtonAction()
                },
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .testTag("LogoutConfirmationDialogNegativeButton"),
                type = Secondary,
                text = logoutDialogPluginConfig.negativeButton,
            )
        },
    )

    // The positive Primary button comes first in the list and the negative Secondary one second.
    // The trailing lambda hands the dialog's close event to onDialogClose, and the test tags let
    // UI tests find the dialog and each button.
    showDialog(modifier = Modifier
        .testTag("LogoutConfirmationDialog"),
        isVisible = true,
        dialogType = dialogIcon,
        contentStyle = content, list = buttons,
        properties = dialogProperties) {
        onDialogClose()
    }
}
