/*
 * Shows a bubble-style dialog with a title, a body and up to two buttons, all wrapped in OCTheme.
 * The button composables are collected first into a list, and each one receives the dialog's
 * dismiss callback. The list is then handed to showDialog together with the caller's isVisible
 * flag. Whether the dialog stays open depends on the caller updating isVisible in its click
 * callbacks.
 */
package de.ey.doctorsearch.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

import de.ey.doctorsearch.R
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog

/**
 * The opt-in is needed for testTagsAsResourceId, which is used in the dialog's semantics modifier.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DrSearchCustomDialog(
    title: String,
    body: String,
    positiveButtonText: String? = "",
    negativeButtonText: String? = "",
    onDialogPositiveBtnClick: () -> Unit,
    onDialogNegativeBtnClick: () -> Unit,
    isVisible: Boolean,
) {
    // A null or blank button text adds no entry, so the dialog can show zero, one or two buttons.
    val buttons = mutableListOf<@Composable (() -> Unit) -> Unit>().apply {

        // This button ignores the dismiss callback, so closing the dialog is left to
        // onDialogPositiveBtnClick or to isVisible.
        positiveButtonText?.takeIf { it.isNotBlank() }?.let { text ->
            add {
                OCButton(
                    onClick = { onDialogPositiveBtnClick() },
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .testTag("DialogBoxPositiveButton"),
                    type = Primary,
                    text = text,
                )
            }
        }

        // Only this button receives onDismiss and uses it.
        negativeButtonText?.takeIf { it.isNotBlank() }?.let { text ->
            add { onDismiss ->
                if (text.isNotEmpty()) {
                    // Clicking first runs the caller's negative callback and then invokes the
                    // dismiss callback that showDialog passes in.
                    OCButton(
                        onClick = {
                            onDialogNegativeBtnClick()
                            onDismiss.invoke()
                        },
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .testTag("DialogBoxNegativeButton"),
                        type = Secondary,
                        text = text,
                    )
                }
            }
        }
    }

    OCTheme {

        // Dismissing from outside the buttons also calls onDialogNegativeBtnClick, so callers
        // handle it the same way as a negative choice.
        showDialog(
            // Exposes the test tags of the dialog's content as resource ids
            modifier = Modifier.semantics { testTagsAsResourceId = true },
            isVisible = isVisible,
            dialogType = OCDialogType.Bubble(
                iconBubble = R.drawable.base_ic_logo_expression,
                colorBubble = OCColorType.Yellow,
                positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT,
            ),
            contentStyle = OCDialogContentStyle.Content(
                title = title,
                description = body,
                false
            ),
            list = buttons,
            onDismiss = {
                onDialogNegativeBtnClick()
            }
        )
    }

}
