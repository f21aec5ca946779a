/*
 * Shows a warning-style dialog with two or three full-width stacked buttons, built from the
 * caller's texts and callbacks. The function collects composable button slots in a list and adds
 * the third slot only when its label has text. It then hands the list to showDialog inside
 * OCTheme. The dialog shows only when the caller sets isVisible to true, since it defaults to
 * false.
 */
package de.quadetia.pro.vorsorgekompass.common.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.button.Tertiary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.quadetia.pro.R

@Composable
fun VorsorgekompassReactivateDialog(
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
    isVisible: Boolean = false,
) {
    // Each slot takes a () -> Unit parameter but ignores it and calls its own callback. The list
    // order sets the order passed to showDialog: primary, then secondary, then the optional
    // tertiary button. The list is rebuilt on every recomposition.
    val dialogButtons: MutableList<@Composable (() -> Unit) -> Unit> = mutableListOf<@Composable (() -> Unit) -> Unit>(
        {
            // remember keyed on the callback keeps the same click lambda across recompositions
            // until the caller passes a different function.
            OCButton(
                onClick = remember(onBtnPositiveClick) { { onBtnPositiveClick() } },
                modifier = Modifier.fillMaxWidth(1f).testTag("ScreeningcompassDetailedScreenIgnoreButton1"),
                type = Primary,
                text = positiveButtonText
            )
        },
        {
            // Unlike the ignore button, this button has no blank-text check, so it is always
            // shown, even with the empty default label.
            OCButton(
                onClick = remember(onBtnNegativeClick) { { onBtnNegativeClick() } },
                modifier = Modifier.fillMaxWidth(1f).testTag("ScreeningcompassDetailedScreenIgnoreButton2"),
                type = Secondary,
                text = negativeButtonText
            )
        },
    )

    // The ignore button is only offered when it has a label
    if (ignoreButtonText.isNotBlank()) {
        dialogButtons.add(
            {
                OCButton(
                    onClick = remember(onButtonIgnoreClick) { { onButtonIgnoreClick() } },
                    modifier = Modifier.fillMaxWidth(1f).testTag("ScreeningcompassDetailedScreenIgnoreButton3"),
                    type = Tertiary,
                    text = ignoreButtonText
                )
            },
        )
    }

    OCTheme {
        // The bubble puts the warning triangle on a yellow background at the bottom left.
        // onDismiss is wrapped with remember in the same way as the button callbacks.
        showDialog(
            modifier = modifier,
            isVisible = isVisible,
            onDismiss = remember(onDismiss) { { onDismiss() } },
            dialogType = OCDialogType.Bubble(
                iconBubble = R.drawable.olive_warning_triangle_32,
                colorBubble = OCColorType.Yellow,
                positionBubble = DialogBubbleAngleOfRotation.BOTTOM_LEFT
            ),
            contentStyle = OCDialogContentStyle.Content(
                title = title,
                description = body,
                false
            ),
            list = dialogButtons
        )
    }
}
