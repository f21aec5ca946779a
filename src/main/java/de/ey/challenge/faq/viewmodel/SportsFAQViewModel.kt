/*
 * Reads the FAQ type from saved state, waits to load that type's UI config from the repository
 * until first use, and logs one screen-view event when created.
 */
package de.ey.challenge.faq.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.challenge.data.repository.ChallengeFAQRepository
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager

import javax.inject.Inject

@HiltViewModel
internal class SportsFAQViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val challengeFAQRepository: ChallengeFAQRepository,
    val analyticsManager: OCAnalyticsManager,
) : ViewModel() {

    /**
     * Defaults to Sports when no "faq_type" entry was saved.
     */
    val faqType = savedStateHandle.get<ChallengeFAQType>("faq_type")
        ?: ChallengeFAQType.Sports

    /**
     * The repository is queried only on the first value read; later reads reuse that result.
     */
    val lazyUiConfig = lazy {
        challengeFAQRepository.getUiConfig(faqType)
    }

    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "Challenge_FAQ",
                plugin = "de.example.pro.challenge",
            ),
        )
    }
}
