/*
 * Shows a full-screen, bubble-style dialog that asks a guest user to log in. The title,
 * description and both button labels come from the Hilt-provided view model's uiConfig. The caller
 * supplies the visibility flag and two callbacks: the primary button runs the login callback and
 * then the dialog's own dismiss, while the secondary button only dismisses. The dialog-level
 * dismiss is forwarded to onDialogClose.
 */
package de.quadetia.pro.komootmotivation.ui.activity.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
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
import de.quadetia.pro.komootmotivation.R
import de.quadetia.pro.komootmotivation.ui.activity.viewmodel.GuestLoginPromptDialogViewModel

/**
 * isVisible goes straight to showDialog and this function keeps no visibility state of its own, so
 * whether the dialog stays shown depends on the caller changing isVisible.
 */
@Composable
internal fun GuestLoginPromptDialog(
    isVisible: Boolean,
    onLoginButtonClick: () -> Unit,
    onDialogClose: () -> Unit,
    viewModel: GuestLoginPromptDialogViewModel = hiltViewModel(),
) {
    // Read on each composition, so the shown texts follow whatever uiConfig the view model holds
    // at that moment.
    val uiConfig = viewModel.uiConfig
    // Fills the whole available area with the theme background colour behind the dialog, so the
    // screen content underneath is covered.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = OCTheme.colors.background,
                shape = RectangleShape,
            ),
    ) {
        // The built-in close button is hidden, which leaves the two buttons as the in-dialog ways
        // out. Each button lambda receives the dialog's dismiss callback. The positive one calls
        // onLoginButtonClick before onDismiss, so the login action is triggered before the dialog
        // is told to close. The test tags let UI tests find the dialog and each button.
        showDialog(
            modifier = Modifier.testTag(
                "KomootMotivationOverviewGuestLoginPromptDialog"
            ),
            isVisible = isVisible,
            dialogType = OCDialogType.Bubble(
                iconBubble = R.drawable.uk_motivation_bubble_image,
                colorBubble = OCColorType.Yellow,
                positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT,
            ),
            contentStyle = OCDialogContentStyle.Content(
                title = uiConfig.title,
                description = uiConfig.description,
                shouldShowCloseButton = false,
            ),
            list = listOf(
                { onDismiss ->
                    OCButton(
                        onClick = {
                            onLoginButtonClick()
                            onDismiss()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag(
                                "KomootMotivationOverviewGuestLoginPromptPositiveButton"
                            ),
                        type = Primary,
                        text = uiConfig.positiveButton
                    )
                },
                { onDismiss ->
                    OCButton(
                        onClick = {
                            onDismiss()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag(
                                "KomootMotivationOverviewGuestLoginPromptNegativeButton"
                            ),
                        type = Secondary,
                        text = uiConfig.negativeButton
                    )
                }
            ),
            onDismiss = { onDialogClose() },
        )
    }
}
