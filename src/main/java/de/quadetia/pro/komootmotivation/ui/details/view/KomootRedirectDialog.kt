/*
 * Shows a yes/no prompt about redirecting, with its title, description and button texts taken from
 * uiConfig.komoot. The show flag alone decides whether the dialog is visible. showDialog gets each
 * button as a lambda and passes it a dismiss callback. The primary button calls
 * onClickRedirectToKomoot and then that dismiss callback, while the secondary button only
 * dismisses. showDialog's own onDismiss forwards to onDismissDialog.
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
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationDetailUiConfig

/**
 * This composable keeps no state of its own, so the caller owns show and must react to the
 * callbacks for the dialog to change.
 */
@Composable
fun KomootRedirectDialog(
    uiConfig: KomootMotivationDetailUiConfig,
    show: Boolean,
    onClickRedirectToKomoot: () -> Unit,
    onDismissDialog: () -> Unit
) {
    // Fills the parent's space with the theme background colour, and the dialog is composed inside
    // it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(OCTheme.colors.background)
    ) {
        showDialog(
            isVisible = show,
            dialogType = OCDialogType.Basic,
            contentStyle = OCDialogContentStyle.Content(
                title = uiConfig.komoot.redirectDialogTitle,
                description = uiConfig.komoot.redirectDialogDescription,
                false
            ),
            modifier = Modifier.testTag("KomootMotivationOverviewGuestLoginPromptDialog"),
            list = listOf(
                { onDismiss ->
                    OCButton(
                        text = uiConfig.komoot.redirectDialogBtnPrimaryText,
                        type = Primary,
                        onClick = remember(onClickRedirectToKomoot, onDismiss) {
                            {
                                // The redirect callback runs first and then the dismiss callback
                                // from showDialog, so one tap both starts the redirect and asks
                                // the dialog to close. remember, keyed on both callbacks, keeps
                                // the same onClick lambda across recompositions until either
                                // callback changes.
                                onClickRedirectToKomoot()
                                onDismiss()
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("KomootMotivationOverviewGuestLoginPromptPositiveButton")
                    )
                },
                { onDismiss ->
                    OCButton(
                        text = uiConfig.komoot.redirectDialogBtnSecondaryText,
                        type = Secondary,
                        onClick = remember(onDismiss) {
                            {
                                // The secondary button only dismisses and never reaches
                                // onClickRedirectToKomoot.
                                onDismiss()
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("KomootMotivationOverviewGuestLoginPromptNegativeButton")
                    )
                }
            ),
            onDismiss = remember(onDismissDialog) {
                {
                    // remember keeps this lambda's identity while onDismissDialog stays the same,
                    // so showDialog is not handed a new handler on every recomposition.
                    onDismissDialog()
                }
            },
        )
    }
}
