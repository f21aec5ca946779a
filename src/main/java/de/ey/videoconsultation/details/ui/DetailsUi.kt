/*
 * Shows the details of one video consultation appointment, lets the user start or cancel it, and
 * turns view model events into calls to the navigation callbacks passed in. DetailsUi reads the
 * view model's uiState and owns the scroll state, a coroutine scope, the snackbar host and a
 * camera and microphone permission launcher, and passes them down to ScrollableColumn, which lays
 * out the header, appointment card, photo upload card, FAQ and dialogs. Two view model flags
 * control the dialogs: consentGranted shows the redirect dialog and isProcessing shows the cancel
 * confirmation. Starting a call goes from the redirect dialog through the permission request to
 * model.navigateToWebView with the appointment deeplink.
 */
package de.ey.videoconsultation.details.ui

import android.Manifest
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.commons.utils.observeAsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.imagecard.OCOVSAppointmentImageCard
import de.ey.opencontract.uicomponents.imagecard.OCOVSAppointmentModel
import de.ey.opencontract.uicomponents.imagecard.OCImageCard
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.videoconsultation.R
import de.ey.videoconsultation.common.VideoConsultUtils
import de.ey.videoconsultation.details.ui.dialogs.DialogOVSCancel
import de.ey.videoconsultation.details.ui.dialogs.DialogRedirect
import de.ey.videoconsultation.details.ui.widgets.AccordionFAQ
import de.ey.videoconsultation.details.ui.widgets.InfoCardAddImage
import de.ey.videoconsultation.details.ui.widgets.InfoCardUpdateImage
import de.ey.videoconsultation.details.viewmodel.ConsentForwardedEnum
import de.ey.videoconsultation.details.viewmodel.DetailsUiState
import de.ey.videoconsultation.details.viewmodel.DetailsViewModel
import de.ey.videoconsultation.details.viewmodel.VCDetailsEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 *  Provides UI rendering for detailsUi
 * @param model  DetailsViewModel instance
 * @param onBackPressed  Function to navigate back
 * @param navigateToWebView Function to open a web view
 * @param navigateToRoute Function invoked for links in the FAQ
 * @param onNavigateToConsents Function to navigate to the consents
 * @param onCancellationSuccessNavigateToOnboarding Function to navigate to the onboarding
 */
@Composable
fun DetailsUi(
    model: DetailsViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
    navigateToWebView: (url: String?) -> Unit,
    navigateToRoute: (url: String?) -> Unit,
    onNavigateToConsents: (url: String) -> Unit,
    onCancellationSuccessNavigateToOnboarding: (bNavigateToOnboarding: Boolean?) -> Unit
) {

    // The delegate reads the current state value each time uiState is read, so lambdas such as the
    // permission callback see the state at the moment they run, not at the moment they were built.
    val uiState by model.uiState.collectAsState()
    // Remembered so the scroll position survives recomposition. It is handed to ScrollableColumn,
    // which owns the scrolling content.
    val scrollState = rememberScrollState()
    // This scope is tied to this composition and is cancelled when DetailsUi leaves it. The
    // snackbar and the profile refetch in RedirectDialog both run in it.
    val coroutineScope = rememberCoroutineScope()
    // One host is kept across recompositions, so a snackbar being shown is not lost when the
    // screen redraws.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // The launcher is registered once. RedirectDialog launches it with the camera and audio
    // permissions, and the callback receives a map from each requested permission to whether it
    // was granted.
    val launcher: ActivityResultLauncher<Array<String>> =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            if (results.values.all { it }) {
                // Navigation happens only when every entry in the map is true. Kotlin's all
                // returns true for an empty map, so an empty result also leads here.
                model.navigateToWebView(uiState.appointmentDetails.deeplink)
            } else {
                // If any permission is refused, for example camera granted but audio denied, a
                // long toast with fixed English text is shown and no navigation happens.
                Toast.makeText(
                    context,
                    "Allow permissions from settings",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

    // Each event from model.events goes to the matching callback. Any event type not listed falls
    // into the else branch and is ignored.
    model.events.observeAsEvents { event ->
        when (event) {
            is VCDetailsEvents.NavigateToAlmedaWebView -> navigateToWebView.invoke(event.almedaUrl)
            is VCDetailsEvents.NavigateToConsents -> onNavigateToConsents.invoke(event.pluginId)
            is VCDetailsEvents.NavigateToOnBoarding -> onCancellationSuccessNavigateToOnboarding.invoke(
                event.showSuccessToast
            )

            is VCDetailsEvents.ShowErrorToast -> {
                // showSnackbar suspends while the snackbar is visible, so it has to run inside a
                // coroutine instead of in the event handler itself.
                coroutineScope.launch {
                    // The message is the cancel failure text from uiState as it is when the event
                    // is handled, shown briefly with the error styling.
                    snackbarHostState.showSnackbar(
                        QuadetiaSnackBarVisuals(
                            message = uiState.cancelAppointmentToastMessageFailure,
                            duration = SnackbarDuration.Short,
                            state = OCSnackbarState.Error
                        )
                    )

                }
            }

            else -> {}
        }
    }
    // Keyed on Unit, this runs once when DetailsUi enters composition, not on later
    // recompositions.
    LaunchedEffect(Unit) { model.fetchUserProfile() }

    // The content holds the scrolling details and a sticky bar with two buttons. Start tracks the
    // tap, records the VIDEO consent status and only then calls navigateBasedOnConsent. Cancel
    // tracks the tap and sets isProcessing to true, which shows the confirm dialog built in
    // ScrollableColumn.
    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        onBackPressed = { onBackPressed() },
        snackbarHost = {
            SnackbarHost(snackbarHostState) { snackbarLambda(it) }
        },

        content = {
            ScrollableColumn(
                state = scrollState,
                state1 = uiState,
                model = model,
                onLinkClick = navigateToRoute,
                scope = coroutineScope,
                launcher
            )

            //Perform Sticky Button Interaction
            StickyButton(
                //Start the video consultation
                buttonOne = {
                    OCButton(
                        onClick = {
                            model.trackEvent(
                                "VideoConsultationDetailsView_StartConsultation_Action",
                                uiState.detailedAppointmentStartAppointmentBtnOk,
                                "Button/Link",
                                null
                            )
                            model.updateConsentStatus(ConsentForwardedEnum.VIDEO)
                            model.navigateBasedOnConsent()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth()
                            .testTag("VCDetailedAppointmentStartAppointmentBtnOk"),
                        type = Primary,
                        text = uiState.detailedAppointmentStartAppointmentBtnOk,
                        enabled = true
                    )
                },

                //Cancel Appointment
                buttonTwo = {
                    OCButton(
                        onClick = {
                            model.trackEvent(
                                "VideoConsultationDetailsView_CancelAppointment_Action",
                                uiState.detailedAppointmentStartAppointmentBtnCancel,
                                "Button/Link",
                                null
                            )
                            model.isProcessing.value = true
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth()
                            .padding(top = OCTheme.dimens.buttonSpacing)
                            .testTag("VCDetailedAppointmentStartAppointmentBtnCancel"),
                        type = Secondary,
                        text = uiState.detailedAppointmentStartAppointmentBtnCancel,
                        enabled = true
                    )
                }
            )


        }
    )

    // The progress overlay is drawn after the scaffold, so while isLoading is true it sits above
    // the screen content.
    if (model.isLoading.value) {
        ShowProgressWithText()

    }
}

//Header Composable
@Composable
fun Header(state: DetailsUiState) {
    // The title is bold both through fontWeight and through the copied headline style, using the
    // same padding as the info text below it.
    OCTitle(
        text = state.detailedAppointmentTitle,
        modifier = Modifier
            .padding(
                horizontal = OCTheme.dimens.paddingHorizontal,
                vertical = OCTheme.dimens.paddingVertical
            )
            .testTag("VCDetailedAppointmentTitle"),
        fontWeight = FontWeight.Bold,
        style = OCTheme.typography.headline.copy(fontWeight = FontWeight.Bold)
    )
    // The intro text under the title uses the info text color and body style from the theme.
    ocTextFromString(
        text = state.detailedAppointmentInfoText,
        modifier = Modifier
            .padding(
                horizontal = OCTheme.dimens.paddingHorizontal,
                vertical = OCTheme.dimens.paddingVertical
            )
            .testTag("VCDetailedAppointmentInfoText"),
        color = OCTheme.colors.infoTextColor,
        style = OCTheme.typography.body
    )
}


//Scrollable Column
@Composable
fun ScrollableColumn(
    state: ScrollState,
    state1: DetailsUiState,
    model: DetailsViewModel,
    onLinkClick: (url: String?) -> Unit,
    scope: CoroutineScope,
    launcher: ActivityResultLauncher<Array<String>>
) {
    // state1 is the snapshot passed from DetailsUi, but the photo fields of the card read
    // model.uiState.value directly. DialogOVSCancel is always composed here and gets
    // isProcessing.value as its visibility flag. Continue calls requestVCAppointmentCancel, and
    // dismissing the dialog sets isProcessing back to false.
    OCScrollableColumn(
        scrollState = state,
        content = {
            Header(state1)


            //Date Time Location information composable
            if (state1.appointmentDetails.id.isNotEmpty()) {
                // An empty appointment id hides the whole card. The card's click does the same as
                // the Start button: it tracks, records the VIDEO consent status and then calls
                // navigateBasedOnConsent.
                OCImageCard(
                    modifier = Modifier
                        .padding(
                            horizontal = OCTheme.dimens.paddingHorizontal,
                            vertical = OCTheme.dimens.paddingVertical
                        )
                        .testTag("VCDetailsImageCard"),
                    imageCardType = OCOVSAppointmentImageCard,
                    oCImageCardModel = OCOVSAppointmentModel(
                        imageResId = VideoConsultUtils.getGenderIconRes(state1.appointmentDetails.gender),
                        title = state1.appointmentDetails.doctorName,
                        doctorsSpeciality = state1.appointmentDetails.speciality,
                        appointmentDate = state1.appointmentDetails.date,
                        appointmentTime = state1.appointmentDetails.time,
                        photoUpload = if (model.hasVideoConsultLink()) {
                            // The photo line appears only when the appointment has a video consult
                            // link. For example, 2 uploaded photos give the done label and 0 give
                            // the upload prompt. Without a link the text is an empty string.
                            if (model.uiState.value.appointmentDetails.numberOfPhotosUploaded > 0) {
                                model.uiState.value.detailedAppointmentUpDone
                            } else {
                                model.uiState.value.detailedAppointmentUp
                            }
                        } else "",
                        photoUploadIconResId = if (model.hasVideoConsultLink()) {
                            // The icon follows the same rule as the text: the success icon for one
                            // or more photos, the exclamation mark for none, and 0 when there is
                            // no video consult link.
                            if (model.uiState.value.appointmentDetails.numberOfPhotosUploaded > 0) R.drawable.ic_succesfully_photo_upload_done else R.drawable.ic_document_exclamationmark
                        } else 0

                    ),

                    onClick = {
                        model.trackEvent(
                            "VideoConsultationDetailsView_PhotoUploadInfoView_Action",
                            state1.detailedAppointmentInfoCardButton,
                            "Button/Link",
                            null
                        )
                        model.updateConsentStatus(ConsentForwardedEnum.VIDEO)
                        model.navigateBasedOnConsent()
                    },

                    )
            }

            if (model.hasVideoConsultLink()) {
                // The same photo count rule chooses between the update card and the add card.
                // Neither card is shown without a video consult link.
                if (state1.appointmentDetails.numberOfPhotosUploaded > 0) {
                    UpdateImage(state1, model)
                } else {
                    AddImage(state1, model)
                }
            }
            ocTextFromString(
                text = state1.detailedAppointmentFAQTitle,
                modifier = Modifier
                    .padding(
                        horizontal = OCTheme.dimens.paddingHorizontal,
                        vertical = OCTheme.dimens.paddingVertical
                    )
                    .testTag("VCDetailedAppointmentFAQTitle"),
                color = OCTheme.colors.sectionTitleColor,
                style = OCTheme.typography.sectionTitle
            )


            AccordionFAQ(
                state1,
                onLinkClick,
                { action, value, type -> model.trackEvent(action, value, type, null) }
            )


            //RedirectDialog
            if (model.consentGranted.value) {
                // The effect runs once each time the dialog enters composition, not on every
                // recomposition while consentGranted stays true.
                LaunchedEffect(Unit) {
                    model.trackScreen("VideoConsultation_Detail_StartConsultationDialog")
                }
                // The dialog gets DetailsUi's scope and launcher, so the permission result comes
                // back to the callback registered in DetailsUi, not to one inside the dialog.
                RedirectDialog(state1, model, scope, launcher)
            }
            if (model.isProcessing.value) {
                // Like the redirect tracking, this runs once each time the confirm dialog enters
                // composition. The cancel button below sets isProcessing to true to open it.
                LaunchedEffect(Unit) {
                    model.trackScreen("VideoConsultation_Detail_CancelAppointmentConfirmDialog")
                }
            }
            DialogOVSCancel(
                uiState = state1,
                model.isProcessing.value,
                onBtnStartVideoConsultCancel = {
                    model.trackEvent(
                        "VideoConsultationDetailsView_CancelAppointment_Continue_Action",
                        state1.cancelAppointmentDialogBoxBtnStart,
                        "Button/Link",
                        null
                    )
                    model.requestVCAppointmentCancel()
                },
                onBtnTerminateVideoConsultCancel = {
                },
                onDismiss = {
                    model.trackEvent(
                        "VideoConsultationDetailsView_CancelAppointment_Cancel_Action",
                        state1.cancelAppointmentDialogBoxBtnTerminate,
                        "Button/Link",
                        null
                    )
                    model.isProcessing.value = false
                },
            )

        }
    )
}

//RedirectDialog for launching camera

@Composable
fun RedirectDialog(
    state: DetailsUiState,
    model: DetailsViewModel,
    scope: CoroutineScope,
    launcher: ActivityResultLauncher<Array<String>>
) {
    // Both buttons set consentGranted to false, which removes the dialog from composition. Closing
    // the dialog also refetches the user profile, and continuing requests the permissions only if
    // a deeplink is present.
    DialogRedirect(
        redirectTitle = state.detailedAppointmentDialogRedirectTitle,
        redirectText = state.detailedAppointmentDialogRedirectText,
        redirectBtnOk = state.detailedAppointmentDialogRedirectBtnOk,
        redirectBtnCancel = state.detailedAppointmentDialogRedirectBtnCancel,
        onDialogClose = {
            model.trackEvent(
                "VideoConsultationDetailsView_StartConsultation_Cancel_Action",
                state.detailedAppointmentDialogRedirectBtnCancel,
                "Button/Link",
                null
            )
            model.consentGranted.value = false
            scope.launch {
                // The refetch runs in the screen's scope, so it is cancelled if the screen leaves
                // composition before it finishes.
                model.fetchUserProfile()
            }
        },
        openWebView = {
            if (state.appointmentDetails.deeplink.isNotEmpty()) {
                // Unlike the other trackEvent calls in this screen, this one passes a non-null
                // fourth argument. The event is tracked only when the deeplink is non-empty.
                model.trackEvent(
                    "VideoConsultationDetailsView_StartConsultation_Continue_Action",
                    state.detailedAppointmentDialogRedirectBtnOk,
                    "Button/Link",
                    "ovsConvert | pageEvent"
                )
                // Camera and audio are requested together. The callback in DetailsUi opens the
                // deeplink only if both are granted. With an empty deeplink nothing is launched,
                // but the dialog still closes.
                launcher.launch(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                    )
                )
            }
            model.consentGranted.value = false


        }
    )
}


//Update your image composable
@Composable
fun UpdateImage(state: DetailsUiState, model: DetailsViewModel) {
    // The update card opens the image upload URL, not the appointment deeplink.
    InfoCardUpdateImage(videoConsultUIState = state, viewModel = model, openWebView = {
        model.navigateToWebView(state.appointmentDetails.imageUploadURL)
    })
    // A full-width horizontal divider with the standard padding separates the card from the FAQ
    // title.
    OCDivider(
        Modifier
            .fillMaxWidth()
            .padding(
                horizontal = OCTheme.dimens.paddingHorizontal,
                vertical = OCTheme.dimens.paddingVertical
            ), DividerType.Horizontal
    )
}

//Add your image composable
@Composable
fun AddImage(state: DetailsUiState, model: DetailsViewModel) {
    // The add card opens the same image upload URL as UpdateImage. Only the card shown differs
    // between the two.
    InfoCardAddImage(videoConsultUIState = state, viewModel = model, openWebView = {
        model.navigateToWebView(state.appointmentDetails.imageUploadURL)
    })

    // The same padded divider as in UpdateImage follows the card.
    OCDivider(
        Modifier
            .fillMaxWidth()
            .padding(
                horizontal = OCTheme.dimens.paddingHorizontal,
                vertical = OCTheme.dimens.paddingVertical
            ), DividerType.Horizontal
    )

}
