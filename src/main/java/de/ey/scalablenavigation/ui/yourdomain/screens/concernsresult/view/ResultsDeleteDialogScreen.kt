/*
 * Shows a confirmation dialog with a yellow bubble illustration, a title, a body text and two
 * full-width buttons. The danger button first calls the dismiss callback that showDialog hands to
 * each button, then onDialogAction. The secondary button only calls that dismiss callback.
 * Dismissal by the dialog itself goes to onDialogCancel.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.PrimaryDanger
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.scalablenavigation.R

/**
 * All texts come from the caller, so this composable has no wording of its own. Because isVisible
 * is fixed to true, the caller shows or hides the dialog by composing this function or not.
 */
@Composable
fun ResultsDeleteDialog(
    title: String,
    body: String,
    btnPositiveText: String,
    btnNegativeText: String,
    onDialogAction: () -> Unit,
    onDialogCancel: () -> Unit
) {
    OCTheme{
        // shouldShowCloseButton is false, so the dialog can be left only through its two buttons
        // or through showDialog's own dismissal.
        showDialog(
            modifier = Modifier.fillMaxWidth(),
            isVisible = true,
            dialogType = OCDialogType.Bubble(
                iconBubble = R.drawable.illustration02_ze,
                colorBubble = OCColorType.Yellow,
                positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT
            ),
            contentStyle = OCDialogContentStyle.Content(
                title = title,
                description = body,
                shouldShowCloseButton = false
            ),
            list = listOf(
                { onDismiss ->
                    OCButton(
                        onClick = {
                            onDismiss()
                            onDialogAction()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        type = PrimaryDanger,
                        text = btnPositiveText
                    )
                },
                { onDismiss ->
                    OCButton(
                        onClick = {
                            onDismiss()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        type = Secondary,
                        text = btnNegativeText
                    )
                }
            ),
            onDismiss = onDialogCancel
        )
    }
}
