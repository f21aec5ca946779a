/*
 * Handles closing the failed-challenge feedback dialog. It records a close action, labelled with
 * the dialog's secondary button title, and then closes the dialog through the shared lambdas.
 */
package de.ey.scalablenavigation.ui.home.view

import de.ey.scalablenavigation.ui.home.viewmodel.HomePageUIState

@Suppress("FunctionName")
internal class HomeScreenCloseFeedback(
    private val lambdas: HomeScreenLambdas,
    private val state: HomePageUIState,
) : () -> Unit {
    override fun invoke() {
        lambdas.trackAction(
            "ScalableNavigation_Home_IAF_Trigger_4_Close_Action",
            state.failedChallengeInAppFeedbackDialogData.secondaryButtonTitle,
            "Button/Link",
            null,
            "ScalableNavigation_Home_IAF_Trigger_4",
            null,
        )
        // The event is sent before the close; false is the flag that HomeScreenSubmitFeedback
        // passes as true.
        lambdas.closeFailedChallengeIafDialog(false)
    }
}
