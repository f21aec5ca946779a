/*
 * Builds the screen's UI state once, when the view model is created: it parses the plugin's JSON
 * config with Gson, reads the user profile, localizes each configured text and publishes the
 * result through a single StateFlow. The info card text is picked by whether the profile holds an
 * insurance number. A screen-view analytics event is sent at the end of init, and trackEvent lets
 * the UI send action events tagged with the same screen name and content type.
 */
package de.ey.clarimedis.viewmodel

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.clarimedis.ClarimedisPlugin
import de.ey.clarimedis.models.ClarimedisPluginConfig
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.getUserProfile
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
internal class ClarimedisViewModel @Inject constructor(
    private val analyticsManager: OCAnalyticsManager,
    pluginConfigManager: PluginConfigManager,
    ocMasterData: OCMasterDataManagerImpl
) : ViewModel() {

    /**
     * Starts with the all-empty default state so collectors get a value at once; only this class
     * writes it, while the UI reads the read-only uiState.
     */
    private val mutableUiState: MutableStateFlow<ClarimedisUIState> = MutableStateFlow(ClarimedisUIState())
    val uiState: StateFlow<ClarimedisUIState> = mutableUiState.asStateFlow()

    /**
     * Runs synchronously on construction; results are gathered in locals and published in one
     * assignment, so observers never see a half-filled state.
     */
    init {
        // Init Gson
        val gson = Gson()

        // Get Plugin Config
        val pluginConfigModel =
            gson.fromJson(
                pluginConfigManager.getConfig(ClarimedisPlugin.instance.pluginId),
                ClarimedisPluginConfig::class.java
            )

        // Get User Profile
        val userProfile = ocMasterData.getUserProfile()

        // Localize data from config
        val localizedTitle = pluginConfigModel.onboardingTitle.localize()
        val localizedDescription = pluginConfigModel.introductionText.localize()
        // Each configured card becomes an Action whose image keeps its default drawable; title and
        // description are localized, the URL is copied unchanged, and config order is kept.
        val localizeListOfActions =
            pluginConfigModel.onboardingCards.map { action ->
                Action(
                    title = action.title.localize(),
                    description = action.description.localize(),
                    imageUrl = action.imageURLString
                )
            }
        val localizeButtonText = pluginConfigModel.buttonTitle.localize()
        val localizeHowItWorksTitle =
            pluginConfigModel.bottomViewTitle.localize()
        // Get the KVNR from the user profile
        val userKvnr = userProfile.insuranceNumber
        // If the user profile does not contain a KVNR, use the second card text
        val textToUse: String = if (userKvnr.isNotEmpty()) {
            pluginConfigModel.informationCardTextWithKVNR
        } else {
            pluginConfigModel.informationCardTextWithoutKVNR
        }

        // Localize text of the card
        val localizedInformationCardText =
            textToUse.localize()

        // Each configured text becomes one item with the default lead icon, in config order.
        val localizeListOfFunctionalities =
            pluginConfigModel.bottomViewTexts.map {
                FunctionalityItemModel(title = it.localize())
            }
        // Title and content are localized separately for each entry, keeping config order.
        val localizeListOfAccordionItemModels =
            pluginConfigModel.accordionList.map {
                AccordionItemModel(title = it.title.localize(), content = it.content.localize())
            }
        // Passed through as configured, without localization.
        val supportPhoneNumber = pluginConfigModel.supportNumber

        // All ten state fields are set here, replacing the default state in one step.
        mutableUiState.value = ClarimedisUIState(
            listOfActions = localizeListOfActions,
            listOfFunctionalities = localizeListOfFunctionalities,
            title = localizedTitle,
            description = localizedDescription,
            infoCardText = localizedInformationCardText,
            kvnr = userKvnr,
            buttonText = localizeButtonText,
            listOfAccordionItemModels = localizeListOfAccordionItemModels,
            howItWorksTitle = localizeHowItWorksTitle,
            supportPhoneNumber = supportPhoneNumber,
        )

        // Add Tracker
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "Clarimedis_Home",
                plugin = " de.quadetia.pro.clarimedis"
            )
        )
    }

    /**
     * Sends a UI action event with screen name and content type fixed to this screen's values;
     * customEvents defaults to an empty string and also accepts null.
     */
    fun trackEvent(
        action: String,
        contentTypeValue: String,
        displayType: String,
        customEvents: String? = "",
    ) {
        analyticsManager.trackEvent(
            AnalyticsEvents
                .AnalyticsTrackEvent(
                    AnalyticsEventData(
                        screenName = "Clarimedis_Home",
                        action = action,
                        contentType = " de.quadetia.pro.clarimedis",
                        contentTypeValue = contentTypeValue,
                        displayType = displayType,
                        customEvents = customEvents
                    )
                )
        )
    }
}
