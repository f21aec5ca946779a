package de.ey.challenge.exercisedetail.view

import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailViewModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents

private class TrackSelfValidationEventAction(
    private val viewModel: ExerciseDetailViewModel,
) : (String, String, String?) -> Unit {
    /**
     * Event counterpart of the screen tracker. The screen name is fixed, and the category string
     * goes in as contentType. A null contentTypeValue is forwarded unchanged.
     */
    override fun invoke(action: String, displayType: String, contentTypeValue: String?) {
        viewModel.analyticsManager.track(
            AnalyticsEvents.AnalyticsTrackEvent(
                eventData = AnalyticsEventData(
                    screenName = "Challenge_Exercise_SelfValidationDialog",
                    action = action,
                    contentType = "de.quadetia.pro.challenge",
                    contentTypeValue = contentTypeValue,
                    displayType = displayType,
                ),
            ),
        )
    }
}
