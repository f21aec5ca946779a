/*
 * Exposes the initial-info UI config from the injected repository and records a screen-view
 * analytics event. Hilt supplies both dependencies. The event is tracked during construction, and
 * the config is fetched only when it is first read.
 */
package de.ey.challenge.foodie.foodieAssessment.initialInfo.viewmodel

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.challenge.data.repository.FoodieAssessmentRepository
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager

import javax.inject.Inject

@HiltViewModel
class FoodieAssessmentOverviewViewModel @Inject constructor(
    val challengeFoodInfoRepository: FoodieAssessmentRepository,
    val analyticsManager: OCAnalyticsManager
) : ViewModel() {
    /**
     * Computed on first read and cached for the ViewModel's lifetime, so later reads return the
     * same object without calling the repository again.
     */
    val lazyFoodInfo by lazy {
        challengeFoodInfoRepository.getInitialInfoUiConfig()
    }

    /**
     * Runs once per ViewModel instance, so a configuration change that keeps the instance logs
     * nothing new.
     */
    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "Challenge_FoodieQuestionnaireInfo",
                plugin = "de.quadetia.pro.challenge"
            )
        )
    }
}
