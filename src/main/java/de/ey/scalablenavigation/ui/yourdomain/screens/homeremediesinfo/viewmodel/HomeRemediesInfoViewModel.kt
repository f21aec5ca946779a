/*
 * Sends one screen-view analytics event when Hilt creates this view model, then sets a hidden flag
 * to the inverse of a visibility flag. Both flags are private Compose state.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import javax.inject.Inject

@HiltViewModel
class HomeRemediesInfoViewModel @Inject internal constructor(
    analyticsManager: OCAnalyticsManager
) : ViewModel() {
    private val isVisible = mutableStateOf(false)
    private val isHidden = mutableStateOf(false)

    init {
        // The event is sent from init, so it fires once for each view model instance and not on
        // every recomposition.
        analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackScreen(
            screenName = "ScalableNavigation_YourDomain_HouseholdRemedies",
            plugin = "de.example.pro.scalablenavigation"
        ))
        // isVisible is still false at this point, so isHidden always becomes true.
        isHidden.value = !isVisible.value
    }
}
