/*
 * Shows a yes/no dialog about deleting the weekly goal and reports the user's answer to the caller
 * as a Boolean. showDialog draws the dialog inside a full-screen themed Box. Each of the two
 * buttons is a composable lambda that receives a callback from showDialog. A button first reports
 * its choice through onClick and then runs that callback.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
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

/**
 * onClick gets true only from the delete button. Both the skip button and a dismissal send false,
 * so the caller cannot tell those two apart.
 */
@Composable
fun KomootMotivationDeleteWeeklyGoalDialog(
    style: OCDialogContentStyle,
    skipButtonTitle: String,
    deleteButtonText: String,
    isVisible: Boolean,
    onClick: (Boolean) -> Unit
) {
    // The Box fills the screen and paints the theme background behind the dialog, even while
    // isVisible is false.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = OCTheme.colors.background,
                shape = RectangleShape
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The Bubble type puts the alert icon in a yellow bubble at the bottom-left rotation.
        showDialog(
            isVisible = isVisible,
            dialogType = OCDialogType.Bubble(
                iconBubble = R.drawable.novogorsk_cpn_icon_alert,
                colorBubble = OCColorType.Yellow,
                positionBubble = DialogBubbleAngleOfRotation.BOTTOM_LEFT
            ),
            contentStyle = style,
            list = listOf<@Composable (() -> Unit) -> Unit>(
                {
                    OCButton(
                        {
                            // The caller gets the delete choice before the dialog callback runs.
                            onClick(true)
                            it.invoke()
                        },
                        Modifier.fillMaxWidth(),
                        Primary,
                        deleteButtonText
                    )
                },
                {
                    OCButton(
                        {
                            // Skipping reports false, the same value onDismiss sends.
                            onClick(false)
                            it.invoke()
                        },
                        Modifier.fillMaxWidth(),
                        Secondary,
                        skipButtonTitle
                    )
                }
            ),
            onDismiss = {
                onClick(
                    false
                )
            }
        )
    }
}
