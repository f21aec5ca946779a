/*
 * Handles submitting from the failed-challenge feedback dialog. It runs three steps in order: it
 * records an action labelled with the primary button title, passes the feedback link to onSelect,
 * and then closes the dialog.
 */
package de.ey.scalablenavigation.ui.home.view

import de.ey.scalablenavigation.ui.home.viewmodel.HomePageUIState

@Suppress("FunctionName")
internal class HomeScreenSubmitFeedback(
    private val lambdas: HomeScreenLambdas,
    private val state: HomePageUIState,
    private val onSelect: (feedbackText: String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        lambdas.trackAction(
            "ScalableNavigation_Home_IAF_Trigger_4_SubmitFeedback_Action",
            state.failedChallengeInAppFeedbackDialogData.primaryButtonTitle,
            "Button/Link",
            null,
            "ScalableNavigation_Home_IAF_Trigger_4",
            null,
        )
        // The value sent is the feedbackLink from the state, even though the parameter is named
        // feedbackText.
        onSelect(state.failedChallengeInAppFeedbackDialogData.feedbackLink)
        // True marks a submit, while both the close and dismiss handlers pass false.
        lambdas.closeFailedChallengeIafDialog(true)
    }
}
