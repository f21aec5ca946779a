/*
 * Suspending wrapper that delegates to the view model's fetchChallengeDetailData.
 */
package de.ey.challenge.challengedetail.view.v2

import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel

internal suspend fun ChallengeDetailDataRefresh(viewModel: ChallengeDetailViewModel) {
    viewModel.fetchChallengeDetailData()
}
