package de.ey.scalablenavigation.ui.setting.screens.biometric.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.Position
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.scalablenavigation.R
import de.ey.scalablenavigation.ui.setting.screens.biometric.viewmodel.BiometricViewmodel

/**
 * Shows the biometric dialog, or its alternate variant when isAlternate is set, with a primary
 * action and a secondary button that only dismisses.
 */
@Composable
fun BiometricPromptDialog(
    onBackPressed: () -> Unit,
    viewModel: BiometricViewmodel,
    biometricEnrollmentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    var content = OCDialogContentStyle.Content(
        header = viewModel.texts().title,
        message = viewModel.texts().description,
        hasCheckbox = false
    )
    var icon = R.drawable.ic_biometric
    var buttonLabel = viewModel.texts().buttonLabel
    if (viewModel.isAlternate.value) {
        content = OCDialogContentStyle.Content(
            header = viewModel.texts().alternateTitle,
            message = viewModel.texts().alternateDescription,
            hasCheckbox = false
        )
        icon = R.drawable.ic_alternate_biometrics
        buttonLabel = viewModel.texts().alternateButtonLabel
    }
    OCTheme {
        val bubble = OCDialogType.Bubble(icon, OCColorType.Yellow, Position.TOP_LEFT)
        val primaryButton: @Composable (() -> Unit) -> Unit = { onDismiss ->
            OCButton(
                onClick = {
                    run {
                        onDismiss()
                        // isAlternate is read again at click time, so the action follows the
                        // current value even if the texts and icon were chosen under the other
                        // one.
                        if (viewModel.isAlternate.value) {
                            // alternateToggle is flipped before toggleAlternate() runs, so that
                            // call already sees the new value.
                            viewModel.alternateToggle.value = !viewModel.alternateToggle.value
                            viewModel.toggleAlternate()
                        } else {
                            // Enrollment goes through the caller's launcher, which owns the
                            // result; the screen is then left through onBackPressed.
                            viewModel.bioMetricManager.launchBiometricEnrollment(biometricEnrollmentLauncher)
                            onBackPressed()
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                buttonStyle = Primary,
                text = buttonLabel
            )
        }
        val secondaryButton: @Composable (() -> Unit) -> Unit = { onDismiss ->
            OCButton(
                onClick = { run { onDismiss() } },
                modifier = Modifier.fillMaxWidth(),
                buttonStyle = Secondary,
                text = viewModel.texts().secondaryButtonLabel
            )
        }
        val buttons: List<@Composable (() -> Unit) -> Unit> = listOf(primaryButton, secondaryButton)
        // Dismissal by any route, including a click outside, clears dialogVisible.
        showDialog(
            modifier = Modifier.testTag("BiometryPageDialog1"),
            canDismissByClickingOutSide = true,
            type = bubble,
            content = content,
            buttons = buttons,
            onDismissRequest = { viewModel.dialogVisible.value = false })
    }
}
