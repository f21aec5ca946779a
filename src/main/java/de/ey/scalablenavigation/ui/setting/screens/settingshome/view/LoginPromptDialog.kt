/*
 * Shows a login prompt as a yellow bubble dialog with a lock icon; its title, description and
 * button labels come from the settings UI state. The primary button closes the dialog and then
 * opens the login web screen with the target deep link. The secondary button only closes it.
 * Dismissal sets the shared showLoginPrompt flag to false.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.scalablenavigation.R
import de.ey.scalablenavigation.ui.setting.screens.settingshome.model.SettingConfigUIState

@Composable
fun LoginPromptDialog(settingsConfig: SettingConfigUIState, showLoginPrompt: MutableState<Boolean>, navigateToLoginWebScreen: (url: String) -> Unit, targetDeepLink:String){
    val dialogType = OCDialogType.Bubble(
        iconBubble = R.drawable.baseline_lock_24,
        colorBubble = OCColorType.Yellow,
        positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT,
    )

    val dialogContentStyle = OCDialogContentStyle.Content(
        title = settingsConfig.logInDialogTitle,
        description = settingsConfig.logInDialogDescription,
        shouldShowCloseButton = false,
    )

    // Each entry is a composable that is handed the dialog's dismiss callback, so a button can
    // close the dialog itself.
    val buttonComposables = listOf<@Composable ((() -> Unit) -> Unit)>(
        { dismissDialog ->
            val onClick = remember(dismissDialog, navigateToLoginWebScreen, targetDeepLink) {
                {
                    // The dialog is dismissed before navigation starts.
                    dismissDialog()
                    navigateToLoginWebScreen(targetDeepLink)
                }
            }
            OCButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                type = Primary,
                text = settingsConfig.logInDialogPrimaryButtonText
            )
        },
        { dismissDialog ->
            val onClick = remember(dismissDialog) { { dismissDialog() } }
            OCButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                type = Secondary,
                text = settingsConfig.logInDialogSecondaryButtonText
            )
        }
    )

    // isVisible below is always true, so this flag is the only visibility signal this function
    // hands back to its caller.
    val onDismiss = remember(showLoginPrompt) {
        {
            showLoginPrompt.value = false
        }
    }

    showDialog(
        modifier = Modifier.testTag("BiometryPageDialog1"),
        isVisible = true,
        dialogType = dialogType,
        contentStyle = dialogContentStyle,
        list = buttonComposables,
        onDismiss = onDismiss

    )
}
