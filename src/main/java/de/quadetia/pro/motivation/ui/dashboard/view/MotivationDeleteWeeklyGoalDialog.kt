/*
 * Shows a bubble-style confirmation dialog over a full-size background and reports the user's
 * choice through one callback. The delete button passes true, while the skip button and dismissing
 * the dialog both pass false. The caller controls whether the dialog shows through isVisible.
 */
package de.quadetia.pro.motivation.ui.dashboard.view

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
import de.quadetia.pro.R

@Composable
fun MotivationDeleteWeeklyGoalDialog(
    style: OCDialogContentStyle,
    skipButtonTitle: String,
    deleteButtonText: String,
    isVisible: Boolean,
    onClick: (Boolean) -> Unit
) {
    // The box takes all available space, paints it with the theme background color and centers the
    // dialog.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(OCTheme.colors.background, shape = RectangleShape),

        contentAlignment = Alignment.Center
    ) {
        // The bubble uses the hint icon in yellow, placed at the bottom-left rotation.
        val bubbleYesDays = OCDialogType.Bubble(
            iconBubble = R.drawable.oc_moose_hint,
            colorBubble = OCColorType.Yellow,
            positionBubble = DialogBubbleAngleOfRotation.BOTTOM_LEFT
        )
        // Each action is a composable that receives a close callback from the dialog. Each button
        // reports its choice before calling that callback. The primary delete button comes first,
        // then the secondary skip button.
        val yesDaysActions: List<@Composable (() -> Unit) -> Unit> = listOf(
            { onClose: () -> Unit ->
                OCButton(
                    onClick = {
                        onClick(true)
                        onClose()

                    },
                    modifier = Modifier.fillMaxWidth(),
                    type = Primary,
                    text = deleteButtonText
                )
            },
            { onClose: () -> Unit ->
                OCButton(
                    onClick = {
                        onClick(false)
                        onClose()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    type = Secondary,
                    text = skipButtonTitle
                )
            }
        )
        // Dismissing the dialog any other way also calls onClick(false), so the caller cannot tell
        // a skip from a dismissal.
        showDialog(
            dialogType = bubbleYesDays,
            contentStyle = style,
            isVisible = isVisible,
            list = yesDaysActions,
            onDismiss = { onClick(false) }
        )
    }
}
