/*
 * Shows the splash's app update dialog through the design system's showDialog, built from an
 * AppUpdateUIConfig whose texts arrive ready to display. Two full-width buttons are passed as a
 * list of composables: the primary one starts a view intent on the store link, and the secondary
 * one hands control back to the caller through onClose. Back presses and taps outside do not close
 * the dialog, so these buttons are the only way out of it.
 */
package de.ey.navidabase.splash.view

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import de.ey.navidabase.splash.model.AppUpdateUIConfig
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.showDialog

/**
 * The app update dialog of the splash: the update button opens the store link, the other button
 * (close for a mandatory update, skip otherwise) calls [onClose]. It cannot be dismissed otherwise.
 */
@Composable
fun AppUpdateDialog(
    isVisible: Boolean,
    onClose: () -> Unit,
    uiConfig: AppUpdateUIConfig
) {
    // Read during composition, so the click lambda below starts the store activity from the
    // context the dialog is composed in.
    val context = LocalContext.current
    // isVisible is passed straight through, so the caller alone decides when the dialog shows or
    // hides.
    showDialog(
        isVisible = isVisible,
        dialogType = OCDialogType.Basic,
        contentStyle = OCDialogContentStyle.Content(uiConfig.title, uiConfig.message, false),
        list = listOf<@Composable (() -> Unit) -> Unit>(
            {
                // FLAG_ACTIVITY_NEW_TASK lets the view intent be started from the context even
                // when that context is not an activity.
                OCButton(
                    onClick = {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(uiConfig.storeLink))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    type = Primary,
                    text = uiConfig.updateButtonText
                )
            },
            {
                // Nothing here hides the dialog; onClose has to change isVisible or leave the
                // screen, otherwise the dialog stays up.
                OCButton(
                    onClick = onClose,
                    modifier = Modifier.fillMaxWidth(),
                    type = Secondary,
                    text = uiConfig.exitButtonText
                )
            }
        ),
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    )
}
