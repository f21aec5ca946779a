/*
 * Renders a full-screen box in the theme background colour with a centred bubble-style dialog that
 * asks a guest to log in. The title, description and button labels come from the view model's UI
 * config. The primary button runs the caller's login callback and then closes the dialog, while
 * the secondary button only closes it. The caller decides whether the dialog is visible, and a
 * dismissal is reported back through onDialogClose.
 */
package de.quadetia.pro.motivation.ui.details.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.quadetia.pro.motivation.R
import de.quadetia.pro.motivation.ui.activity.viewmodel.GuestLoginPromptDialogViewModel

@Composable
fun GuestLoginPromptDialog(
    isVisible: Boolean,
    onLoginButtonClick: () -> Unit,
    onDialogClose: () -> Unit,
    viewModel: GuestLoginPromptDialogViewModel = hiltViewModel()
) {
    // Read once per composition, this config supplies every text shown in the dialog.
    val uiConfig = viewModel._uiConfig
    val color = OCTheme.colors.background

    // The box fills the screen and paints the background whenever this composable runs, because
    // isVisible is only passed to showDialog.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = color,
                shape = RectangleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        val dialogType = OCDialogType.Bubble(
            iconBubble = R.drawable.ic_dialog_bubble,
            colorBubble = OCColorType.Yellow,
            positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT
        )
        // With the close icon hidden, the dialog is left through its two buttons or a dismissal.
        val contentStyle = OCDialogContentStyle.Content(
            title = uiConfig.title,
            description = uiConfig.description,
            shouldShowCloseButton = false
        )
        // Each entry receives a close action from showDialog. The positive button calls
        // onLoginButtonClick before close, so the login callback always runs first.
        val buttons = listOf<@Composable (() -> Unit) -> Unit>(
            @Composable { close ->
                OCButton(
                    onClick = {
                        onLoginButtonClick()
                        close()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("MotivationDetailsGuestLoginPromptPositiveButton"),
                    type = Primary,
                    text = uiConfig.positiveButton
                )
            },
            @Composable { close ->
                OCButton(
                    onClick = { close() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("MotivationDetailsGuestLoginPromptNegativeButton"),
                    type = Secondary,
                    text = uiConfig.negativeButton
                )
            }
        )

        // The onDismiss lambda only forwards to onDialogClose. The test tags let UI tests find the
        // dialog and its buttons.
        showDialog(
            modifier = Modifier.testTag("MotivationDetailsGuestLoginPromptDialog"),
            isVisible = isVisible,
            dialogType = dialogType,
            contentStyle = contentStyle,
            list = buttons,
            onDismiss = { onDialogClose() }
        )
    }
}
