/*
 * Handles the back button by first recording an analytics event and then calling onBack.
 */
package de.ey.challenge.tracking.view

import de.ey.challenge.tracking.model.FitnessTrackerListUiConfig

internal class StickyButtonTrackingListBackLambda(
    private val trackEvent: (String, String, String, String?, String?, String?) -> Unit,
    private val config: FitnessTrackerListUiConfig,
    private val onBack: () -> Unit,
) {
    operator fun invoke() {
        // Uses a fixed event name and a Button/Link category, with the save button text as label;
        // the last three fields stay null.
        trackEvent(
            "Challenge_Sport_List_Back_Button_Action",
            "Button/Link",
            config.saveButton,
            null,
            null,
            null,
        )
        onBack()
    }
}
