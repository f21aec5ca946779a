/*
 * Shows the shared OCDialog as a yellow bubble with its notch at the bottom left, with a title, a
 * body and up to three full-width buttons. Each click is handed straight to the caller's lambda.
 * This function keeps no open or closed state of its own: isVisible alone sets whether the dialog
 * is open, so the caller must change it in onDismiss or in the button callbacks.
 */
package de.quadetia.pro.vorsorgekompass.common.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.OCButtonConfig
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.button.CustomButton
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialog
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.Position
import de.quadetia.pro.R

/**
 * The positive and negative buttons are always drawn, even when their texts keep the empty
 * defaults. Only the ignore button depends on its text being non-empty.
 */
@Composable
fun VorsorgekompassDialog(
    modifier: Modifier = Modifier,
    title: String,
    body: String,
    positiveButtonText: String = "",
    negativeButtonText: String = "",
    ignoreButtonText: String = "",
    onBtnPositiveClick: () -> Unit,
    onBtnNegativeClick: () -> Unit,
    onButtonIgnoreClick: () -> Unit,
    onDismiss: () -> Unit,
    isVisible : Boolean = false,
) {

    // Everything, including the OCTheme.colors lookup for the ignore button, is composed inside
    // OCTheme.
    OCTheme {
        // All buttons go into the positiveButton slot, in the order positive, negative, then the
        // optional ignore button. Their test tags end in 1, 2 and 3 in that same order.
        OCDialog(
            modifier = modifier,
            isOpen = isVisible,
            type = OCDialogType.Bubble(
                R.drawable.ic_bubble_dialog_notch,
                OCColorType.Yellow,
                Position.BOTTOM_LEFT
            ),
            onDismiss = {
                onDismiss()
            },
            dialogContentStyle = OCDialogContentStyle.Content(
                title = title,
                body = body,
            ),
            positiveButton = {
                OCButton(
                    onClick = { onBtnPositiveClick() },
                    modifier = Modifier.fillMaxWidth().testTag("ScreeningcompassDetailedScreenIgnoreButton1"),
                    config = Primary,
                    text = positiveButtonText
                )
                OCButton(
                    onClick = {
                        onBtnNegativeClick()
                    },
                    modifier = Modifier.fillMaxWidth().testTag("ScreeningcompassDetailedScreenIgnoreButton2"),
                    config = Secondary,
                    text = negativeButtonText
                )

                if (ignoreButtonText.isNotEmpty()) {
                    // The ignore button shows light grey text on the theme accent colour. Its
                    // pressed background is the same accent, so pressing it does not change the
                    // colour.
                    OCButton(
                        onClick = { onButtonIgnoreClick() },
                        modifier = Modifier.fillMaxWidth().testTag("ScreeningcompassDetailedScreenIgnoreButton3"),
                        config = CustomButton(
                            buttonColors = OCButtonConfig.OCButtonColors(
                                contentColor = Color.LightGray,
                                backgroundColor = OCTheme.colors.accent,
                                pressedBackgroundColor = OCTheme.colors.accent,
                            )),
                        text = ignoreButtonText,
                    )
                }
            }
        )
    }
}
