/*
 * Shows a full-width information card with a camera icon, taking its title, text and button label
 * from the details UI state, and opens a photo upload dialog from it. A click first checks whether
 * consents are given, using the view model's master data and plugin config managers. With consent,
 * a remembered local flag is set and the dialog is composed. Without consent, the view model
 * stores PHOTO as the consent status and navigates to consent. The dialog's dismiss callback
 * clears the flag, which removes the dialog from the composition.
 */
package de.ey.videoconsultation.details.ui.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.infocard.ButtonConfig
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.videoconsultation.common.VideoConsultUtils
import de.ey.videoconsultation.details.ui.dialogs.DialogPhotoUpload
import de.ey.videoconsultation.details.viewmodel.ConsentForwardedEnum
import de.ey.videoconsultation.details.viewmodel.DetailsUiState
import de.ey.videoconsultation.details.viewmodel.DetailsViewModel

@Composable
fun InfoCardAddImage(videoConsultUIState: DetailsUiState, viewModel: DetailsViewModel, openWebView: () -> Unit) {
    // Because it is held with remember, the flag survives recomposition but is reset once this
    // card leaves the composition; it is the only switch for the dialog below.
    var showUploadDialog by remember { mutableStateOf(false) }

    val cardTitle = videoConsultUIState.detailedAppointmentInfoCardTitle
    val cardText = videoConsultUIState.detailedAppointmentInfoCardText
    val buttonConfig = ButtonConfig(text = videoConsultUIState.detailedAppointmentInfoCardButton)
    OCInformationCardView(
        modifier =
        Modifier
            .fillMaxWidth(1f)
            .padding(
                horizontal = OCTheme.dimens.horizontalPadding,
                vertical = OCTheme.dimens.verticalPadding
            ).testTag("VCDetailedAppointmentInfoCardTitle"),
        title = cardTitle,
        description = cardText,
        buttonConfig = buttonConfig,
        icon = {
            Icon(
                painter = painterResource(id = de.ey.opencontract.R.drawable.ic_camera),
                contentDescription = null,
                tint = OCTheme.colors.iconTint
            )
        },
        onClick = {
            if (VideoConsultUtils.hasUserGivenConsents(viewModel.masterDataManager, viewModel.pluginConfigManager)) {
                showUploadDialog = true
            } else {
                // PHOTO is stored on the view model before navigateToConsent is called, so it is
                // already set when navigation starts.
                viewModel.updateConsentStatus(ConsentForwardedEnum.PHOTO)
                viewModel.navigateToConsent()
            }
        }
    )

    if (showUploadDialog) {
        // This call runs once each time the dialog enters the composition, not on recomposition.
        LaunchedEffect(Unit) {
            viewModel.trackScreen("VideoConsultation_Detail_UploadPhotosConfirmationDialog")
        }
        // The lambda resets the local flag so the dialog can close itself, and openWebView is
        // passed through unchanged.
        DialogPhotoUpload(videoConsultUIState, { showUploadDialog = false }, openWebView)
    }
}
