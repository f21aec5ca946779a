/*
 * Shows a bubble dialog about biometric login whose title, text, icon and primary label come from
 * one of two text sets in the view model's plugin config, picked by biometryAvailable. When
 * biometryAvailable is true, the primary button flips biometricEnabled and calls
 * updateBiometricStatusForApp. Otherwise it starts biometric enrollment through the caller's
 * launcher and calls onBackPressed. The secondary button only closes the dialog, and every
 * dismissal clears biometryUnavailable.
 */
package de.ey.scalablenavigation.ui.setting.screens.biometric.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.scalablenavigation.R
import de.ey.scalablenavigation.ui.setting.screens.biometric.viewmodel.BiometricViewmodel

@Composable
fun BiometricPromptDialog(
    onBackPressed: () -> Unit,
    viewModel: BiometricViewmodel,
    biometricEnrollmentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    // These settings-dialog values are used when biometryAvailable is false; the block below swaps
    // all three for the warning set when it is true.
    var content = OCDialogContentStyle.Content(
        title = viewModel.biometricPluginConfig.biometricSettingsDialogHeading,
        description = viewModel.biometricPluginConfig.biometricSettingsDialogText,
        shouldShowCloseButton = false
    )
    var icon = R.drawable.ic_biometric
    var buttonLabel = viewModel.biometricPluginConfig.biometricSettingsDialogActiveButton
    if (viewModel.biometryAvailable.value) {
        content = OCDialogContentStyle.Content(
            title = viewModel.biometricPluginConfig.biometricWarningDialogHeading,
            description = viewModel.biometricPluginConfig.biometricWarningDialogText,
            shouldShowCloseButton = false
        )
        icon = R.drawable.ic_alternate_biometrics
        buttonLabel = viewModel.biometricPluginConfig.biometricWarningDialogActiveButton
    }
    OCTheme {
        val bubble = OCDialogType.Bubble(icon, OCColorType.Yellow, DialogBubbleAngleOfRotation.TOP_LEFT)
        val primaryButton: @Composable (() -> Unit) -> Unit = { onDismiss ->
            OCButton(
                onClick = {
                    run {
                        // The dialog closes before the action runs, and the branch reads
                        // biometryAvailable again at click time rather than reusing the value that
                        // chose the labels.
                        onDismiss()
                        if (viewModel.biometryAvailable.value) {
                            // The flag is flipped first, so updateBiometricStatusForApp runs after
                            // biometricEnabled already holds the new value.
                            viewModel.biometricEnabled.value = !viewModel.biometricEnabled.value
                            viewModel.updateBiometricStatusForApp()
                        } else {
                            // The enrollment result goes to the launcher passed in by the caller,
                            // and onBackPressed leaves the screen right after launching.
                            OCBioMetricManager.launchBiometricEnrollment(biometricEnrollmentLauncher)
                            onBackPressed()
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                type = Primary,
                text = buttonLabel
            )
        }
        // Cancel changes no state besides what onDismiss does.
        val secondaryButton: @Composable (() -> Unit) -> Unit = { onDismiss ->
            OCButton(
                onClick = { run { onDismiss() } },
                modifier = Modifier.fillMaxWidth(),
                type = Secondary,
                text = viewModel.biometricPluginConfig.biometricDialogCancelButton
            )
        }
        // Primary comes first, then secondary; each lambda gets its onDismiss from showDialog.
        val buttons: List<@Composable (() -> Unit) -> Unit> = listOf(primaryButton, secondaryButton)
        // isVisible is fixed to true, so the dialog shows whenever this composable is composed,
        // and its onDismiss resets biometryUnavailable, which is separate from biometryAvailable.
        showDialog(
            modifier = Modifier.testTag("BiometryPageDialog1"),
            isVisible = true,
            dialogType = bubble,
            contentStyle = content,
            list = buttons,
            onDismiss = { viewModel.biometryUnavailable.value = false })
    }
}
