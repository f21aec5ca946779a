/*
 * Shows a bubble-style dialog asking a guest user to log in, drawn over a full-screen themed
 * background. All of its text comes from the configuration on a Hilt-provided view model. The
 * caller's flag controls visibility. The primary button runs the login callback and then the
 * dismiss handler that the dialog supplies, while the secondary button only runs that handler.
 */
package de.quadetia.pro.motivation.ui.activity.view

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
import de.quadetia.pro.R
import de.quadetia.pro.motivation.ui.activity.viewmodel.GuestLoginPromptDialogViewModel

/**
 * The default model argument needs a Hilt-enabled owner in the composition, so previews and tests
 * usually pass a model in directly. The callbacks are the only way the caller learns about user
 * actions.
 */
@Composable
fun GuestLoginPromptDialog(
    visible: Boolean,
    onLoginButtonClick: () -> Unit,
    onDialogClose: () -> Unit,
    model: GuestLoginPromptDialogViewModel = hiltViewModel(),
) {
    // The title, description and both button labels all come from this one config object.
    val uiConfig = model._uiConfig
    // This box and its background are drawn even when visible is false, because only the dialog
    // itself is gated by the flag.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(OCTheme.colors.BackgroundHigh, RectangleShape)
    ) {
        // The close button is hidden, so the two buttons and the dialog's own dismissal are the
        // exits. Each button lambda gets the dialog's onDismiss, and the login button calls
        // onLoginButtonClick before dismissing.
        showDialog(
            modifier = Modifier.testTag("MotivationOverviewGuestLoginPromptDialog"),
            isVisible = visible,
            dialogType = OCDialogType.Bubble(
                iconBubble = R.drawable.login_ernie,
                colorBubble = OCColorType.Yellow,
                positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT
            ),
            contentStyle = OCDialogContentStyle.Content(
                description = uiConfig.description,
                title = uiConfig.title,
                shouldShowCloseButton = false,
            ),
            list = listOf(
                { onDismiss ->
                    OCButton(
                        onClick = {
                            onLoginButtonClick()
                            onDismiss()
                        },
                        text = uiConfig.positiveButton,
                        type = Primary,
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .testTag("MotivationOverviewGuestLoginPromptPositiveButton")
                    )
                },
                { onDismiss ->
                    OCButton(
                        onClick = {
                            onDismiss()
                        },
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .testTag("MotivationOverviewGuestLoginPromptNegativeButton"),
                        text = uiConfig.negativeButton,
                        type = Secondary,
                    )
                }
            ),
            onDismiss = {
                onDialogClose()
            },
        )
    }
}
