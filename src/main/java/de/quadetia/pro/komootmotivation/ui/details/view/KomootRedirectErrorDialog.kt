/*
 * Shows an error dialog for the redirect, with its title, description and button text taken from
 * uiConfig.komoot. It uses a Bubble dialog type with a red globe icon at the top-left. As in the
 * redirect prompt, show alone controls visibility and the composable holds no state. The single
 * button only calls the dismiss callback that showDialog supplies. showDialog's own onDismiss
 * forwards to onDismissDialog.
 */
package de.quadetia.pro.komootmotivation.ui.details.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.quadetia.pro.komootmotivation.R
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationDetailUiConfig

/**
 * The caller receives only onDismissDialog, so a tap on the button reaches the caller only through
 * whatever showDialog does with its own dismiss callback.
 */
@Composable
fun KomootRedirectErrorDialog(
    uiConfig: KomootMotivationDetailUiConfig,
    show: Boolean,
    onDismissDialog: () -> Unit
) {
    // Fills the parent's space with the theme background colour behind the dialog.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(OCTheme.colors.background)
    ) {
        // Unlike the Basic prompt, the Bubble type also carries an icon, a colour and a bubble
        // position.
        showDialog(
            isVisible = show,
            dialogType = OCDialogType.Bubble(
                iconBubble = R.drawable.ic_globe,
                colorBubble = OCColorType.Red,
                positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT
            ),
            contentStyle = OCDialogContentStyle.Content(
                title = uiConfig.komoot.redirectErrorDialogTitle,
                description = uiConfig.komoot.redirectErrorDialogDescription,
                false
            ),
            modifier = Modifier.testTag("KomootMotivationOverviewGuestLoginPromptDialog"),
            list = listOf { onDismiss ->
                OCButton(
                    text = uiConfig.komoot.redirectErrorDialogBtnPrimaryText,
                    type = Primary,
                    onClick = remember(onDismiss) {
                        {
                            // listOf with a trailing lambda builds a one-element list, so the
                            // dialog has exactly one button. remember, keyed on onDismiss, keeps
                            // its click handler stable across recompositions.
                            onDismiss()
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("KomootMotivationOverviewGuestLoginPromptPositiveButton")
                )
            },
            onDismiss = remember(onDismissDialog) {
                {
                    // Forwards dismissal to the caller. remember avoids creating a new lambda on
                    // each recomposition while onDismissDialog is unchanged.
                    onDismissDialog()
                }
            }
        )
    }
}
