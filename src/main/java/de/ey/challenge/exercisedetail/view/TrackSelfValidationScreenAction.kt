package de.ey.challenge.exercisedetail.view

import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailViewModel
import de.ey.commons.utils.analytics.AnalyticsEvents

private class TrackSelfValidationScreenAction(
    private val viewModel: ExerciseDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        // Uses the same screen name and category string as TrackSelfValidationEventAction.
        viewModel.analyticsManager.track(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Challenge_Exercise_SelfValidationDialog",
                category = "de.quadetia.pro.challenge",
            ),
        )
    }
}
