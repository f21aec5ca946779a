package de.ey.scalablenavigation.ui.home.viewmodel

/**
 * The in-app feedback triggers of the home page. The name is the key under which a trigger's
 * [InAppFeedbackTriggerData] is stored; None means no feedback dialog was triggered.
 */
enum class InAppFeedbackTrigger {
    None,
    FailedFoodChallengeFeedbackTrigger
}
