package de.ey.scalablenavigation.ui.setting.screens.pushnotification.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.Position
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.model.PushNotificationPluginConfig

/**
 * Asks the user to confirm turning push notifications off. All texts come from the config. The
 * "positive" action is the turn-off choice, not an enable.
 */
@Composable
fun PushNotificationPromptDialog(pushNotificationConfig: PushNotificationPluginConfig,
                                 showPromptDialog: MutableState<Boolean>,
                                 negativeButtonAction: () -> Unit,
                                 positiveButtonAction: () -> Unit
) {
    // Buttons render in list order: Primary turn-off first, Secondary cancel second. Each calls
    // onDismiss before the caller's action, so dismissal is requested first. hideDialog is
    // remembered per state holder so recompositions keep the same lambda; it only clears
    // showPromptDialog.
    showDialog(modifier = Modifier.testTag("PushNotificationPromptDialog"),
                dismissWithAnimation = true,
                type = OCDialogType.Bubble(R.drawable.oc_ui_components_cog, OCColorType.Yellow,
                    position = Position.TOP_LEFT),
                contentStyle = OCDialogContentStyle.Content(
                    dialogTitle = pushNotificationConfig.pushNotificationPageDialogTitle,
                    dialogText = pushNotificationConfig.pushNotificationPageDialogText,
                    verticalContentArrangement = false
                ),
                buttons = listOf({ onDismiss ->
            OCButton(onClick = {
                onDismiss()
                positiveButtonAction()
                 },
                modifier = Modifier.fillMaxWidth(1f)
                    .testTag("PushNotificationPromptDialogButtonTurnOff"),
                style = Primary,
                label = pushNotificationConfig.pushNotificationPageDialogTurnOffButton)
        }, { onDismiss ->
                    OCButton(onClick = {
                        onDismiss()
                        negativeButtonAction()
                    },
                        modifier = Modifier.fillMaxWidth(1f)
                            .testTag("PushNotificationPromptDialogButtonCancel"), style = Secondary, label = pushNotificationConfig.pushNotificationPageDialogCancelButton)
                }),
                hideDialog = remember(showPromptDialog) { { showPromptDialog.value = false } }
    )
}
