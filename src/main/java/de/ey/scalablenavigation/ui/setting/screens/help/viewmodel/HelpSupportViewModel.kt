/*
 * Builds the help and support screen state from the repository config and logs screen and button
 * analytics. During construction it logs the screen view, reads the config once, formats the
 * feedback and website links through the user repository, and publishes one HelpSupportUIState.
 * After that the state is never changed. Button taps are logged separately through
 * trackHelpAndSupportButtonActions.
 */
package de.ey.scalablenavigation.ui.setting.screens.help.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import de.ey.scalablenavigation.ui.setting.screens.help.viewmodel.model.HelpSupportConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class HelpSupportViewModel @Inject internal constructor(
    val userCommonRepository: UserCommonRepository,
    internal val analyticsManager: OCAnalyticsManager,
    repository: ScalableNavigationRepository
) : ViewModel() {

    /**
     * Cached per instance. The init block reads it right away, so the repository call still runs
     * during construction.
     */
    private val helpPluginTextLazy by lazy { repository.getHelpSupportConfig() }
    val helpPluginText: HelpSupportConfig
        get() = helpPluginTextLazy

    /**
     * Starts with the defaults (everything shown, links empty) and is replaced before the
     * constructor returns, so later collectors see the computed state.
     */
    private val _uiState = MutableStateFlow(HelpSupportUIState())
    val uiState: StateFlow<HelpSupportUIState> = _uiState.asStateFlow()

    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "ScalableNavigation_Settings_HelpAndSupport",
                plugin = "de.quadetia.pro.scalablenavigation"
            )
        )
        val showSupportPhoneNumber = helpPluginText.shouldShowPhoneNumberListItem
        val showSupportEmailText = helpPluginText.shouldShowEmailListItem
        val showSupportWebsite = helpPluginText.shouldShowWebsiteListItem

        // The raw config links are passed through formatLink before the screen sees them. The UI
        // state holds only the formatted results.
        val feedBackLink = userCommonRepository.formatLink(helpPluginText.feedbackButtonLink)
        val websiteLink = userCommonRepository.formatLink(helpPluginText.websiteButtonLink)
        // The arguments are positional, so their order must match the HelpSupportUIState
        // constructor: phone, email, website, feedback link, website link.
        _uiState.value = HelpSupportUIState(showSupportPhoneNumber, showSupportEmailText, showSupportWebsite, feedBackLink, websiteLink)
    }

    /**
     * Tracks a tap on one of the contact options: the action name, the option's title and, for
     * links, the link it opens.
     */
    fun trackHelpAndSupportButtonActions(action: String, title: String, link: String?) {
        // Uses the same screen name as the screen-view event. The plugin id goes in contentType,
        // and the display type is always "Button/Link". A null link is forwarded unchanged as the
        // target URL.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "ScalableNavigation_Settings_HelpAndSupport",
                    action = action,
                    contentType = "de.quadetia.pro.scalablenavigation",
                    contentTypeValue = title,
                    displayType = "Button/Link",
                    contentTargetUrl = link
                )
            )
        )
    }
}
