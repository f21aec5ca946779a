/*
 * Backs a consent listing screen: it reads a plugin id and an optional URL-encoded JSON consent
 * model from navigation arguments, and fetches the latest consent from the repository when that
 * model has no compliance entries. setContentOfUi turns a model into one ConsentUiState, choosing
 * the title, buttons, checkboxes and consent type from the edit-mode flag and whether the id is
 * the onboarding id. saveConsent and revokeConsent send the model to the repository, surround the
 * call with LOADING and COMPLETED network states, show a toast and emit one-off events. Screen
 * analytics use a name derived from the plugin id.
 */
package de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.QuadetiaProBaseRepository
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.NetworkStatus
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.uicomponents.toast.OCToastBackgroundColor
import de.ey.opencontract.uicomponents.toast.ToastErrorBackground
import de.ey.opencontract.uicomponents.toast.ToastSuccessBackground
import de.quadetia.pro.consentmanagement.data.mapper.toConsent
import de.quadetia.pro.consentmanagement.data.repository.ConsentRepository
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Injected by Hilt; the SavedStateHandle is only read during init, so it is not kept as a field.
 */
@Suppress("TooManyFunctions")
@HiltViewModel
class ConsentViewModel @Inject internal constructor(
    private val consentRepository: ConsentRepository,
    savedStateHandle: SavedStateHandle,
    internal val userCommonRepository: UserCommonRepository,
    private val analyticsManager: OCAnalyticsManager,
    private val baseRepository: QuadetiaProBaseRepository,
) : ViewModel() {

    /**
     * Taken from the repository once, when the view model is built.
     */
    internal val consentView = consentRepository.getConsentView()

    internal val _consentUiState = MutableStateFlow(ConsentUiState())
    internal val consentUiState: StateFlow<ConsentUiState> = _consentUiState.asStateFlow()

    /**
     * A default Channel has no buffer, so send suspends until the screen collects; receiveAsFlow
     * hands each event to a single collector rather than replaying it.
     */
    private val _consentEVents = Channel<ConsentEvents>()
    val consentEvents: Flow<ConsentEvents> = _consentEVents.receiveAsFlow()


    private val consentModel: ConsentModel
    internal val consentId: String

    init {
        // A missing argument leaves the id empty, which getConsentScreenType maps to the
        // onboarding screen name.
        consentId = savedStateHandle["plugin_id"] ?: ""
        // A missing argument, or JSON that decodes to null, falls back to an empty ConsentModel,
        // which then triggers the fetch below.
        consentModel = savedStateHandle.get<String>("consentModel")?.let { consentModelEncodedMap ->
            // Escape literal percent signs so that decoding keeps them intact
            val consentModelEncoded =
                consentModelEncodedMap.replace(
                    "%",
                    "%25".toString()
                )
            // Since every percent sign was escaped, decoding turns each %25 back into %, and its
            // only other change is turning plus signs into spaces; for example, a%2Fb becomes
            // a%252Fb and decodes back to a%2Fb.
            val decodedString = URLDecoder.decode(
                consentModelEncoded,
                StandardCharsets.UTF_8.toString()
            )
            Json.decodeFromString<ConsentModel?>(decodedString)
        } ?: ConsentModel()
        analyticsManager.trackEvent(
            event = AnalyticsEvents.AnalyticsTrackScreen(
                screenName = getConsentScreenType(),
                plugin = "de.quadetia.pro.consentmanagement"
            )
        )
        // An empty compliance list is read as "no model was passed", so the latest consent is
        // loaded for the plugin id.
        if (consentModel.compliance.isEmpty()) {
            viewModelScope.launch {
                _consentUiState.value = _consentUiState.value.copy(
                    networkResponse = NetworkStatus.LOADING,
                )
                val fetchedConsentModel = consentRepository.fetchLatestConsent(consentId)
                // Only the first consent of the fetched result is shown; a null result or an empty
                // list gives an empty model.
                val consentModel =
                    fetchedConsentModel?.consents?.firstOrNull() ?: ConsentModel()
                setContentOfUi(consentModel = consentModel)
                _consentUiState.value =
                    _consentUiState.value.copy(networkResponse = NetworkStatus.COMPLETED)
            }
        } else {
            setContentOfUi(consentModel = consentModel)
        }
    }


    /**
     * For example, "de.quadetia.pro.symptomcheck" gives "Consent_Listing_Symptomcheck", while any
     * unlisted or empty id, the onboarding id included, gives "Consent_Listing_Onboarding".
     */
    private fun getConsentScreenType() = when (consentId) {
        "de.quadetia.pro.challenge.sports" -> "Consent_Listing_Challenge_Sports"
        "de.quadetia.pro.symptomcheck" -> "Consent_Listing_Symptomcheck"
        "de.quadetia.pro.videoconsultation" -> "Consent_Listing_Videoconsultation"
        "de.quadetia.pro.challenge.mental" -> "Consent_Listing_Challenge_Mental"
        else -> "Consent_Listing_Onboarding"
    }

    /**
     * True only for the onboarding id outside edit mode; this marks the initial consent that is
     * shown during onboarding.
     */
    internal fun isComingFromConsentFlow(model: ConsentModel) =
        consentId == "de.quadetia.pro.onboarding" && !model.isEditMode

    internal fun saveConsent(consentModel: ConsentModel) {
        viewModelScope.launch {
            _consentUiState.value = _consentUiState.value.copy(networkResponse = NetworkStatus.LOADING)
            val updateConsentModel = consentModel.toConsent()
            // A null result counts as a failed save.
            val saveConsentModel = consentRepository.saveAgreement(updateConsentModel, consentId)
            // Called whether the save succeeded or failed, and its result is not used here.
            userCommonRepository.hasAcceptedTerms()

            if (saveConsentModel == null) {
                showToast(
                    showToast = true,
                    toastContent = _consentUiState.value.toastErrorContent,
                    toastBackgroundColor = ToastErrorBackground
                )
                analyticsManager.trackEvent(
                    event = AnalyticsEvents.AnalyticsTrackScreen(
                        screenName = "Consent_Listing_Save_Snackbar_Error",
                        plugin = "de.quadetia.pro.consentmanagement"
                    )
                )
                _consentEVents.send(
                    ConsentEvents.ShowToast(
                        _consentUiState.value.toastContent, false
                    )
                )
            } else {
                // On success the saved model becomes the displayed state.
                setContentOfUi(consentModel = consentModel.copy())
                // Edit mode stays on the screen and shows a success toast; any other plugin
                // navigates back to that plugin; onboarding asks the base repository which
                // onboarding screen comes next.
                if (consentModel.isEditMode) {
                    showToast(
                        showToast = true,
                        toastContent = _consentUiState.value.toastContent,
                        toastBackgroundColor = ToastSuccessBackground
                    )
                    _consentEVents.send(ConsentEvents.ShowToast(_consentUiState.value.toastContent, true))
                } else if (consentId != "de.quadetia.pro.onboarding") {
                    _consentEVents.send(ConsentEvents.NavigateToPlugin(consentId))
                } else {
                    val onboardingScreen = baseRepository.onBoardingCheckAfterLogin()
                    _consentEVents.send(ConsentEvents.NavigateToOnBoarding(onboardingScreen))
                }
            }
            // Reached on both the error and the success path, so the loading indicator is always
            // cleared.
            _consentUiState.value =
                _consentUiState.value.copy(networkResponse = NetworkStatus.COMPLETED)
        }
    }

    /**
     * Derives the whole UI state from one model inside a single atomic update, so fields that the
     * model does not drive, such as showDialog, keep their current values.
     */
    private fun setContentOfUi(consentModel: ConsentModel) {
        viewModelScope.launch {
            // activateSecondaryButton and isSecondaryButtonNeeded end up equal, because
            // isComingFromConsentFlow already requires that edit mode is off.
            _consentUiState.update { state ->
                state.copy(
                    isHavingTopIcon = !consentModel.isEditMode && consentModel.consentSettingsTitle.isNotEmpty(),
                    isInEditMode = consentModel.isEditMode,
                    consentModel = consentModel,
                    activateSecondaryButton = !consentModel.isEditMode && isComingFromConsentFlow(consentModel),
                    primaryButtonText = when {
                        // Edit mode is checked first; the onboarding label is used only for the
                        // initial consent, and every other case gets the continue label.
                        consentModel.isEditMode -> "consent_settings_text_button".resolveLocalizedString(null, null)
                        isComingFromConsentFlow(consentModel) -> "consent_text_button1".resolveLocalizedString(null, null)
                        else -> "consent_continue_button_title".resolveLocalizedString(null, null)
                    },
                    secondaryButtonText = "consent_text_button2".resolveLocalizedString(null, null),
                    checkBoxData = consentModel.compliance.map {
                        // A null showProfileDeletionLink becomes false; checkBoxData and
                        // initialListOfCheckBox are built as two separate lists from the same
                        // compliance entries.
                        Compliance(
                            complianceID = it.complianceID,
                            isMandatory = it.isMandatory,
                            isChecked = it.isChecked,
                            isEnabled = it.isEnabled,
                            showProfileDeletionLink = it.showProfileDeletionLink ?: false,
                            title = it.title,
                            description = it.description,
                            actions = it.actions
                        )
                    },
                    dialogContent = DialogContent(
                        "consent_warning_screen_title".resolveLocalizedString(null, null),
                        consentModel.consentDeleteMessage,
                        "consent_warning_screen_text_button1".resolveLocalizedString(null, null),
                        "consent_warning_screen_text_button2".resolveLocalizedString(null, null)
                    ),
                    toastContent = "consent_feature_success_text".resolveLocalizedString(null, null),
                    toastErrorContent = "consent_feature_error_text".resolveLocalizedString(null, null),
                    toastButtonTitle = "consent_feature_error_text_button".resolveLocalizedString(null, null),
                    networkResponse = NetworkStatus.COMPLETED,
                    latestContentsFetched = true,
                    isSecondaryButtonNeeded = isComingFromConsentFlow(consentModel),
                    historyText = "consent_history_Android_text_updated_deeplink".resolveLocalizedString(null, null).format(consentId),
                    showHistoryTag = this@ConsentViewModel.consentModel.compliance.isNotEmpty() &&
                            consentId != "de.quadetia.pro.onboarding" &&
                            consentId != "de.quadetia.pro.onlineconsultation",
                    isInitialConsent = isComingFromConsentFlow(consentModel),
                    consentTitle =
                        if (consentModel.isEditMode)
                            consentModel.consentSettingsTitle.ifEmpty {
                                // In edit mode the settings title is used, falling back to the
                                // plain consent title when it is empty.
                                consentModel.consentTitle
                            }
                        else {
                            // Outside edit mode only the initial onboarding consent keeps its own
                            // title; all others show the generic localized title.
                            if (isComingFromConsentFlow(consentModel))
                                consentModel.consentTitle
                            else
                                "consent_generic_title".resolveLocalizedString(null, null)
                        },
                    consentType = when {
                        // These two cases cannot both hold, because the initial-consent check
                        // requires that edit mode is off, so their order does not change the
                        // result.
                        isComingFromConsentFlow(consentModel) -> TypeOfConsent.InitialConsent
                        consentModel.isEditMode -> TypeOfConsent.EditConsent
                        else -> TypeOfConsent.NormalConsent
                    },
                    initialListOfCheckBox = consentModel.compliance.map {
                        Compliance(
                            complianceID = it.complianceID,
                            isMandatory = it.isMandatory,
                            isChecked = it.isChecked,
                            isEnabled = it.isEnabled,
                            title = it.title,
                            showProfileDeletionLink = it.showProfileDeletionLink ?: false,
                            description = it.description,
                            actions = it.actions
                        )
                    },
                    activateButton = consentModel.compliance.isNotEmpty()
                )
            }
        }
    }

    /**
     * Sends a tracking event under the screen name for the current plugin id, with the content
     * type fixed to the consent management plugin.
     */
    fun trackConsentListing(
        action: String,
        displayType: String,
        contentTypeValue: String,
        eventName: String?
    ) {
        val screen = getConsentScreenType()
        val eventData = AnalyticsEventData(
            screenName = screen,
            action = action,
            contentType = "de.quadetia.pro.consentmanagement",
            contentTypeValue = contentTypeValue,
            customEvents = eventName,
            displayType = displayType
        )
        val consentAnalyticsEvent = AnalyticsEvents.AnalyticsTrackEvent(eventData)
        analyticsManager.trackEvent(consentAnalyticsEvent)
    }

    internal fun revokeConsent() {
        // The model is read before the coroutine starts, so the revoke uses whatever the screen
        // showed at the time of the call.
        val updatedConsentModel = _consentUiState.value.consentModel
        viewModelScope.launch {
            _consentUiState.value = _consentUiState.value.copy(networkResponse = NetworkStatus.LOADING)
            val updateConsentModel = updatedConsentModel.toConsent()
            val editConsent = consentRepository.revokeAgreement(updateConsentModel, consentId)
            userCommonRepository.hasAcceptedTerms()
            // As with saving, a null repository result means failure.
            val isSuccess = editConsent != null
            if (isSuccess.not()) {
                showToast(
                    showToast = true,
                    toastContent = _consentUiState.value.toastErrorContent,
                    toastBackgroundColor = ToastErrorBackground
                )
                analyticsManager.trackEvent(
                    event = AnalyticsEvents.AnalyticsTrackScreen(
                        screenName = "Consent_Listing_Save_Snackbar_Error",
                        plugin = "de.quadetia.pro.consentmanagement"
                    )
                )
            } else {
                // On success the revoked model is shown again, so the checkboxes and buttons are
                // recomputed from it.
                setContentOfUi(consentModel = updatedConsentModel.copy())
                showToast(
                    showToast = true,
                    toastContent = _consentUiState.value.toastContent,
                    toastBackgroundColor = ToastSuccessBackground
                )
            }
            _consentUiState.value =
                _consentUiState.value.copy(networkResponse = NetworkStatus.COMPLETED)
            // Unlike saveConsent, this event is sent for both outcomes, with isSuccess telling the
            // screen which one happened.
            _consentEVents.send(
                ConsentEvents.ShowToast(
                    _consentUiState.value.toastContent,
                    isSuccess
                )
            )
        }
    }

    /**
     * Shows or hides the revoke warning dialog.
     */
    internal fun updateDialogStatus(showDialog: Boolean) {
        _consentUiState.update { it.copy(showDialog = showDialog) }
    }

    /**
     * Overrides the isHavingTopIcon value that setContentOfUi derives; the next setContentOfUi
     * call recomputes and replaces it.
     */
    internal fun closeButtonVisibility(showCloseButton: Boolean) {
        _consentUiState.update { it.copy(isHavingTopIcon = showCloseButton) }
    }

    /**
     * Passing false hides the toast, but the content and background are still replaced by the
     * given values.
     */
    internal fun showToast(
        showToast: Boolean,
        toastContent: String,
        toastBackgroundColor: OCToastBackgroundColor
    ) {
        // The update runs in a launched coroutine rather than in the caller's own step, so callers
        // do not wait for it to finish.
        viewModelScope.launch {
            _consentUiState.update { state ->
                state.copy(
                    showToast = showToast,
                    toastContent = toastContent,
                    toastBackgroundColor = toastBackgroundColor
                )
            }
        }
    }

}
