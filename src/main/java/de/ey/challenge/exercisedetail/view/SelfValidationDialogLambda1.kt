/*
 * Builds a self-validation hint dialog whose title, body text and button labels all come from the
 * UI state. Each button first reports a tracking action that carries the label it shows, then runs
 * its callbacks. The dialog's own dismiss path receives onDismiss alone, so neither onConfirm nor
 * onCancel runs there.
 */
package de.ey.challenge.exercisedetail.view

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailUiState

@Composable
fun SelfValidationDialog(
        uiState: ExerciseDetailUiState,
        onConfirm: () -> Unit,
        trackAction: ((String, String, String) -> Unit),
        onCancel: () -> Unit,
        onDismiss: () -> Unit
) {
        // The two buttons call their callbacks in opposite orders: confirm runs onConfirm and then
        // onDismiss, while cancel runs onDismiss and then onCancel. A caller that clears state in
        // onDismiss therefore sees it cleared before onCancel but not before onConfirm. The cancel
        // label also serves as the close description, and the theme gives a white dialog with a 2
        // dp black border.
        QuadetiaDialog(
                onDismiss = onDismiss,
                title = uiState.selfValidationHintTitle,
                titleColor = Color.Black,
                theme = OCDialogTheme(
                        colorBackground = Color.White,
                        colorStroke = Color.Black,
                        strokeWidth = 2.dp
                ),
                content = {
                        if (uiState.isExecutionProof) {
                                // The bell image appears above the text only when isExecutionProof
                                // is true. Its empty content description leaves it out of
                                // accessibility announcements.
                                Image(painter = painterResource(id = R.drawable.challenges_bell), contentDescription = "",
                                        contentScale = ContentScale.Fit)
                        }
                        Text(text = uiState.selfValidationHintText)
                },
                submitButton = {
                        QuadetiaDialogButtonSubmit(
                                onClick = {
                                        val confirmText = uiState.selfValidationHintTextConfirm
                                        trackAction("Challenge_Exercise_SelfValidationDialog_Confirm_Action", "Button/Link", confirmText)
                                        onConfirm()
                                        onDismiss()
                                },
                                text = uiState.selfValidationHintTextConfirm
                        )
                },
                closeButton = {
                        QuadetiaDialogButtonClose(
                                text = uiState.selfValidationHintTextCancel,
                                onClick = {
                                        val cancelText = uiState.selfValidationHintTextCancel
                                        trackAction("Challenge_Exercise_SelfValidationDialog_Cancel_Action", "Button/Link", cancelText)
                                        onDismiss()
                                        onCancel()
                                }
                        )
                },
                closeDescription = uiState.selfValidationHintTextCancel,
                buttonShowSeparator = true

        )
}
