/*
 * Backs the start screen by exposing a repository-supplied screen configuration plus Compose state
 * for loading and the selected gender. Creating the view model records a screen-view analytics
 * event, and trackStartAction records the submit-button tap with the same screen name. The
 * configuration is read lazily from the repository, so the repository is not queried until the
 * screen first asks for it.
 */
package de.quadetia.pro.vorsorgekompass.ui.start.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepo
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepoImpl
import javax.inject.Inject

/**
 * @param repositoryImpl VorsorgekompassRepoImpl
 * @param analyticsManager OCAnalyticsManager to track Analytics event
 * This class is View Model for Start Screen.
 */
@HiltViewModel
class StartScreenViewModel @Inject internal constructor(
    repositoryImpl: VorsorgekompassRepoImpl,
    private val analyticsManager: OCAnalyticsManager
) : ViewModel() {
    /**
     * The injected implementation is kept only through its interface type, so the rest of the
     * class uses nothing beyond the interface.
     */
    private val repository: VorsorgekompassRepo = repositoryImpl

    /**
     * This is Start Screen configuration
     */
    val vorsorgekompassStartScreenConfig by lazy {
        // Being lazy, this runs once, on the first read, and the same result is returned on every
        // later read for the life of the view model.
        repository.getStartScreenUiState()
    }
    /**
     * MutableState lets composables that read this value recompose when it changes.
     */
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Starts as Gender.OTHERS until the screen writes a selection.
     */
    val selectedGender: MutableState<Gender> = mutableStateOf(Gender.OTHERS)

    init {
        // Runs once per view model instance, so the screen view is logged on creation and not on
        // each recomposition or configuration change.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "Vorsorgekompass_Start",null,"de.quadetia.pro.vorsorgekompass","vkStart",)
        )
    }

    /**
     * Tracks the tap on the start screen's submit button, labelled with the button title.
     */
    fun trackStartAction(buttonTitle: String) {
        // The button title is sent as the content type value, so the logged label follows whatever
        // text the screen passes in.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "Vorsorgekompass_Start",
                    action = "Vorsorgekompass_Start_Button_Tap_Action",
                    contentType = "de.quadetia.pro.vorsorgekompass",
                    contentTypeValue = buttonTitle,
                    displayType = "Button/Link"
                )
            )
        )
    }
}
