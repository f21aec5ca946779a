/*
 * Shows a push notification prompt dialog whose visibility follows the caller's showPromptDialog
 * state. The caller sets that state to true to open it, and the dismiss callback passed to
 * showDialog sets it back to false. Each of the two buttons calls the dismiss callback that
 * showDialog hands to it before running the caller's action.
 */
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
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.model.PushNotificationPluginConfig

/**
 * The title, the text and both button labels come from pushNotificationConfig, and
 * shouldShowCloseButton is false, so the two buttons are the content's only controls.
 */
@Composable
fun PushNotificationPromptDialog(pushNotificationConfig: PushNotificationPluginConfig,
                                 showPromptDialog: MutableState<Boolean>,
                                 negativeButtonAction: () -> Unit,
                                 positiveButtonAction: () -> Unit
) {
    // The button order is fixed: the Primary button with the turn-off label runs
    // positiveButtonAction, and the Secondary button with the cancel label runs
    // negativeButtonAction. The test tags let UI tests find the dialog and each button. remember
    // is keyed on the state object, so the same dismiss lambda is reused across recompositions
    // until a different MutableState is passed.
    showDialog(modifier = Modifier.testTag("PushNotificationPromptDialog"),
                isVisible = showPromptDialog.value,
                dialogType = OCDialogType.Bubble(R.drawable.oc_ui_components_cog, OCColorType.Yellow,
                    positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT),
                contentStyle = OCDialogContentStyle.Content(
                    title = pushNotificationConfig.pushNotificationPageDialogTitle,
                    description = pushNotificationConfig.pushNotificationPageDialogText,
                    shouldShowCloseButton = false
                ),
                list = listOf({ onDismiss ->
            OCButton(onClick = {
                onDismiss()
                positiveButtonAction()
                 },
                modifier = Modifier.fillMaxWidth(1f)
                    .testTag("PushNotificationPromptDialogButtonTurnOff"),
                type = Primary,
                text = pushNotificationConfig.pushNotificationPageDialogTurnOffButton)
        }, { onDismiss ->
                    OCButton(onClick = {
                        onDismiss()
                        negativeButtonAction()
                    },
                        modifier = Modifier.fillMaxWidth(1f)
                            .testTag("PushNotificationPromptDialogButtonCancel"), type = Secondary, text = pushNotificationConfig.pushNotificationPageDialogCancelButton)
                }),
                onDismiss = remember(showPromptDialog) { { showPromptDialog.value = false } }
    )
}
