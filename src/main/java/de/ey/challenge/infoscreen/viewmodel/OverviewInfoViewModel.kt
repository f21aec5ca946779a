/*
 * Reads which overview to show from saved navigation state, loads its config from
 * ChallengeRepository on first access, and hands link formatting to UserCommonRepository.
 */
package de.ey.challenge.infoscreen.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.challenge.data.repository.ChallengeRepository
import de.ey.commons.data.repository.UserCommonRepository
import javax.inject.Inject

@HiltViewModel
class OverviewInfoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val challengeRepository: ChallengeRepository,
    val userCommonRepository: UserCommonRepository,
) : ViewModel() {
    /**
     * Falls back to CHALLENGE_OVERVIEW when no "info_type" entry was saved.
     */
    private val infoType: OverviewInfoType =
        savedStateHandle["info_type"] ?: OverviewInfoType.CHALLENGE_OVERVIEW
    /**
     * Loaded once, when the screen first reads it, and then cached.
     */
    val overviewInfoConfig by lazy {
        challengeRepository.getOverviewInfoConfig(infoType)
    }

    fun getFormattedUrlForNavigation(url: String): String =
        userCommonRepository.formatLink(url)
}
