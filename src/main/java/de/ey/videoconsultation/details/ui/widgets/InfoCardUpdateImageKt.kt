/*
 * Shows the completed-state variant of the photo information card, using the Done title, text and
 * button label from the details UI state and the same camera icon. A click repeats the consent
 * check: with consents given it sets viewModel.isSubmitting to true, and otherwise it stores PHOTO
 * as the consent status and navigates to consent. The upload dialog is shown whenever that
 * view-model flag is true, so its visibility lives outside this composable and any code that sets
 * the flag also opens the dialog.
 */
package de.ey.videoconsultation.details.ui.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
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
fun InfoCardUpdateImage(
    videoConsultUIState: DetailsUiState,
    viewModel: DetailsViewModel,
    openWebView: () -> Unit
) {
    val cardTitle = videoConsultUIState.detailedAppointmentInfoCardTitleDone
    val cardText = videoConsultUIState.detailedAppointmentInfoCardTextDone
    val buttonConfig = ButtonConfig(text = videoConsultUIState.detailedAppointmentInfoCardButtonDone)
    OCInformationCardView(
        modifier =
        Modifier
            .fillMaxWidth(1f)
            .padding(
                horizontal = OCTheme.dimens.horizontalPadding,
                vertical = OCTheme.dimens.verticalPadding
            ).testTag("VCDetailedAppointmentInfoCardTitleDone"),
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
                 // Unlike a remembered local flag, this value belongs to the view model, so it is
                 // kept when this card leaves the composition.
                 viewModel.isSubmitting.value = true
            } else {
                viewModel.updateConsentStatus(ConsentForwardedEnum.PHOTO)
                viewModel.navigateToConsent()
            }
        }
    )

    if (viewModel.isSubmitting.value) {
        // Dismissing the dialog writes false back to the same view-model flag, which ends the
        // condition above and stops the dialog from being composed.
        DialogPhotoUpload(videoConsultUIState, { viewModel.isSubmitting.value = false }, openWebView)
    }
}
