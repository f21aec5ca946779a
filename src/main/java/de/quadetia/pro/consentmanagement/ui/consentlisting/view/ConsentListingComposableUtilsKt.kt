/*
 * Composables that draw parts of a consent listing screen from a ConsentUiState: title, logo,
 * description with optional history text, one checkbox row per compliance, primary and secondary
 * buttons, a detail bottom sheet and a revoke confirmation dialog. They keep no state of their
 * own. They read flags and texts from the state and report each user action through callbacks the
 * caller passes in, so what appears on screen changes only when the caller updates the state and
 * recomposes. Where an action is tracked, the tracking call runs before the callback that changes
 * state. Test tags mark each main element for UI tests.
 */
package de.quadetia.pro.consentmanagement.ui.consentlisting.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.PrimaryDanger
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.checkbox.Active
import de.ey.opencontract.uicomponents.checkbox.Inactive
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.opencontract.uicomponents.listitem.OCButtonItem
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition
import de.ey.opencontract.uicomponents.listitem.OCListCheckboxButtonListItem
import de.ey.opencontract.uicomponents.modal.OCModal
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.Compliance
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentUiState
import de.quadetia.pro.consentmanagement.R

/**
 * Draws one compliance as a checkbox row with its actions as child link buttons below it. A
 * checkbox change is tracked under an event name prefixed with pluginIdentifier and then
 * forwarded. A child click is tracked with the title and deeplink, and the link goes through
 * getFormattedUrlForNavigation before navigateToWebView gets it.
 */
@Composable
fun ConsentListingComplianceItem(
    compliance: Compliance,
    isLastItem: Boolean,
    navigateToWebView: (String) -> Unit,
    updateCheckBoxSelection: (Compliance, Boolean) -> Unit,
    getComplianceDescription: (Compliance) -> String,
    trackConsentListingAction: (String, String, String, String?) -> Unit,
    getFormattedUrlForNavigation: (String) -> String,
    pluginIdentifier: String
) {
    // Each action becomes one child button, in list order, with its deepLink kept for
    // onChildClick. If there are no actions, the row gets no children.
    val buttonList = compliance.actions.map { action ->
        OCButtonItem(
            title = action.title,
            deeplink = action.deepLink,
            description = action.description
        )
    }
    // The caption comes from the caller-supplied function, not straight from a Compliance field,
    // and it is worked out again on each recomposition.
    val complianceDescription = getComplianceDescription(compliance)
    // Mandatory items get the disabled background colour. Whether the checkbox can be toggled is
    // decided apart from this, by isEnabled below.
    val complianceOCListItemColor = if(compliance.isMandatory) OCTheme.colors.backgroundDisabled else OCTheme.colors.backgroundDefault
    OCListCheckboxButtonListItem(
        text = compliance.title,
        caption = complianceDescription,
        isChecked = compliance.isChecked,
        onCheckedChange = { isCheckBoxSelected ->
            if (isCheckBoxSelected) {
                // The prefix is joined with no separator, so a pluginIdentifier of "X" gives
                // "XConsentView_CheckBox_Select_Action". Tracking runs before
                // updateCheckBoxSelection, and the last argument is null because no link is
                // involved.
                trackConsentListingAction("$pluginIdentifier" + "ConsentView_CheckBox_Select_Action", "Radiobutton", compliance.title, null)
            } else {
                trackConsentListingAction("$pluginIdentifier" + "ConsentView_CheckBox_UnSelect_Action", "Radiobutton", compliance.title, null)
            }
            updateCheckBoxSelection(compliance, isCheckBoxSelected)
        },
        state = if (compliance.isEnabled) {
            // Active or Inactive follows only isEnabled, so a mandatory item can still be Active
            // if the state marks it enabled.
            Active
        } else {
            Inactive
        },
        positionInListItem = OCListItemPosition.Top,
        children = buttonList,
        showDivider = isLastItem,
        modifier = Modifier
            .background(color = complianceOCListItemColor, shape = RectangleShape)
            .testTag("ConsentCheckbox"),
        onChildClick = { item ->
            val complianceTitle = compliance.title
            val buttonDeeplink = item.deeplink
            trackConsentListingAction("ConsentView_Link_Action", "Button/Link", complianceTitle, buttonDeeplink)
            val formattedUrl = getFormattedUrlForNavigation(buttonDeeplink)
            navigateToWebView(formattedUrl)
        }
    )
}

/**
 * Shows the consent description and, only when showHistoryTag is true, the history text under it.
 * Both use the same style and padding and differ only by test tag.
 */
@Composable
fun Description(consentUiState: ConsentUiState) {
    ocTextFromString(
        text = consentUiState.consentModel.consentDescription,
        style = OCTheme.typography.bodyMedium,
        color = OCTheme.colors.textPrimary,
        modifier = Modifier
            .padding(
                horizontal = OCTheme.dimens.spacingMedium,
                vertical = OCTheme.dimens.spacingSmall
            )
            .testTag("ConsentDescription")
    )
    if (consentUiState.showHistoryTag) {
        ocTextFromString(
            text = consentUiState.historyText,
            style = OCTheme.typography.bodyMedium,
            color = OCTheme.colors.textPrimary,
            modifier = Modifier
                .padding(
                    horizontal = OCTheme.dimens.spacingMedium,
                    vertical = OCTheme.dimens.spacingSmall
                )
                .testTag("ConsentHistoryText")
        )
    }
}

/**
 * Enabled only while activateButton is true. A click only calls tickAllCheckBoxes and sends no
 * tracking event, unlike SecondaryButton.
 */
@Composable
fun PrimaryButton(consentUiState: ConsentUiState,
                      tickAllCheckBoxes: () -> Unit) {
    OCButton(
        onClick = {
            tickAllCheckBoxes()
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .padding(
                start = OCTheme.dimens.spacingMedium,
                top = OCTheme.dimens.spacingXXSmall,
                end = OCTheme.dimens.spacingMedium,
                bottom = OCTheme.dimens.spacingXSmall
            )
            .testTag("ConsentPrimaryButton"),
        type = Primary,
        text = consentUiState.primaryButtonText,
        enabled = consentUiState.activateButton
    )
}

/**
 * Enabled only while activateSecondaryButton is true. A click tracks the button's own text as the
 * label and then calls triggerConsentUpdate.
 */
@Composable
fun SecondaryButton(
    consentUiState: ConsentUiState,
    triggerConsentUpdate: () -> Unit,
    trackConsentListingAction: (String, String, String, String?) -> Unit
) {
    OCButton(
        onClick = {
            val secButtonTxt = consentUiState.secondaryButtonText
            trackConsentListingAction("ConsentView_TakeOverWithSelection_Action", "Button/Link", secButtonTxt, null)
            triggerConsentUpdate()
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .padding(
                start = OCTheme.dimens.spacingMedium,
                top = OCTheme.dimens.spacingXXSmall,
                end = OCTheme.dimens.spacingMedium,
                bottom = OCTheme.dimens.spacingXSmall
            )
            .testTag("ConsentSecondaryButton"),
        type = Secondary,
        text = consentUiState.secondaryButtonText,
        enabled = consentUiState.activateSecondaryButton
    )
}

/**
 * The sheet opens fully expanded because partial expansion is skipped. Title and description are
 * styled with start alignment, even though the column centres its children horizontally.
 */
@Composable
fun ShowDetailConsent(consentUiState: ConsentUiState,
updateConsentDetailsToBeShowInModal: (Boolean, OCButtonItem) -> Unit) {
    // The modal is shown while showConsentBottomSheet is true, and its text comes from
    // consentDetails. The top button does nothing.
    OCModal(
        skipPartiallyExpanded = true,
        showSheet = consentUiState.showConsentBottomSheet,
        content = {
           Column(
               verticalArrangement = Arrangement.Top,
               horizontalAlignment = Alignment.CenterHorizontally,
               modifier = Modifier
           ) {
                ocTextFromString(
                    text = consentUiState.consentDetails.title,
                    style = OCTheme.typography.titleSmall.copy(
                        color = OCTheme.colors.textSecondary,
                        textAlign = TextAlign.Start,
                        letterSpacing = OCTheme.dimens.letterSpacing),
                )
                ocTextFromString(
                    text = consentUiState.consentDetails.description,
                    style = OCTheme.typography.bodyMedium.copy(
                        color = OCTheme.colors.textPrimary,
                        textAlign = TextAlign.Start,
                        letterSpacing = OCTheme.dimens.letterSpacing
                    ),
                    modifier = Modifier
                        .padding(
                            start = OCTheme.dimens.spacingXXSmall,
                            top = OCTheme.dimens.spacingSmall,
                            bottom = OCTheme.dimens.spacingXXSmall,
                            end = OCTheme.dimens.spacingXXSmall
                        ),
                )

           }
        },
        onDismiss = {
            // Hides the modal and resets the shown details to an empty item
            updateConsentDetailsToBeShowInModal(false, OCButtonItem("", " ", ""))
        }
    )
}

/**
 * Fills the screen with the default background and places the bubble dialog at the top centre,
 * visible while showDialog is true. The close button is hidden, so the dialog is left through one
 * of its two buttons or its own onDismiss, and each path sets the dialog status to false.
 */
@Composable
fun ShowDialog(
    consentUiState: ConsentUiState,
    updateDialogStatus: (Boolean) -> Unit,
    triggerRevokeConsent: () -> Unit
) {
    val bckColor = OCTheme.colors.backgroundDefault
    val modifier = Modifier.fillMaxSize().background(color = bckColor, shape = RectangleShape)
    Box(modifier, contentAlignment = Alignment.TopCenter) {
        // The titles are read once here, so the button lambdas below capture plain strings rather
        // than reading the state themselves.
        val primaryButtonTitle = consentUiState.dialogContent.primaryButtonTitle
        val secondaryButtonTitle = consentUiState.dialogContent.secondaryButtonTitle
        showDialog(
            isVisible = consentUiState.showDialog,
            dialogType = OCDialogType.Bubble(
                iconBubble =  R.drawable.ic_information_bubble,
                colorBubble = OCColorType.Red,
                positionBubble = DialogBubbleAngleOfRotation.TOP_RIGHT,
            ),
            contentStyle =  OCDialogContentStyle.Content(
                title = consentUiState.dialogContent.title,
                description = consentUiState.dialogContent.description,
                shouldShowCloseButton = false
            ),
            list = listOf<@Composable (() -> Unit) -> Unit>(
                { onDismiss ->
                    val modifier = Modifier.fillMaxWidth().testTag("ConsentDialogPrimaryButton")
                    // The primary button only closes the dialog: it runs the dialog's onDismiss
                    // and then reports the status as false, with no revoke.
                    OCButton(
                        modifier = modifier,
                        text = primaryButtonTitle,
                        onClick = {
                            onDismiss()
                            updateDialogStatus(false)
                        },
                        type = Primary
                    )},
                { onDismiss ->
                val modifier = Modifier.fillMaxWidth().testTag("ConsentDialogSecondaryButton")
                // The danger button runs the dialog's onDismiss, then triggerRevokeConsent, then
                // sets the status to false, so the revoke is started before the state hides the
                // dialog.
                OCButton(
                    modifier = modifier,
                    text = secondaryButtonTitle,
                    onClick = {
                        onDismiss()
                        triggerRevokeConsent()
                        updateDialogStatus(false)
                    },
                    type = PrimaryDanger
                )}
            ),
            onDismiss = {
                updateDialogStatus(false)
            }
        )
    }
}

/**
 * Bold is set both through fontWeight and through the copied titleMedium style, so the title stays
 * bold whichever of the two OCTitle applies.
 */
@Composable
fun Title(consentUiState: ConsentUiState) {
    OCTitle(
        text = consentUiState.consentTitle,
        modifier = Modifier
            .padding(
                start = OCTheme.dimens.spacingMedium,
                top = OCTheme.dimens.spacingSmall,
                end = OCTheme.dimens.spacingMedium,
                bottom = OCTheme.dimens.spacingXXSmall
            )
            .testTag("ConsentTitle"),
        fontWeight = FontWeight.Bold,
        style = OCTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
    )
}

/**
 * Centres the logo in a full-width row with small top padding, and the size comes from the theme's
 * large icon dimension.
 */
@Composable
fun TopIcon() {
    val modifier = Modifier.fillMaxWidth()
        .padding(
            top = OCTheme.dimens.spacingSmall
        )
        .wrapContentSize()
        .testTag("ConsentTopIcon")
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The null passed second is the image's content description, so the logo carries no text
        // for accessibility services.
        Image(
            painter = painterResource(R.drawable.ic_logo_e),
            null,
            modifier = Modifier.size(OCTheme.dimens.iconSizeLarge)
        )
    }
}
