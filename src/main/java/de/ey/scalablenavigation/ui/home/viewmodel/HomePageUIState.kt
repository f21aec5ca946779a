/*
 * Holds home-page state; every field has a default, so HomePageUIState() starts with goals null
 * and every dialog flag false.
 */
package de.ey.scalablenavigation.ui.home.viewmodel

/**
 * As a data class, copy() can change one field and keep the rest.
 */
data class HomePageUIState(
    val goalDetailsDataList: List<GoalSummaryData>? = null,
    val shouldShowFailedChallengeInAppFeedback: Boolean = false,
    val showFailedChallengeIafDialog: Boolean = false,
    val inAppFeedbackTrigger: InAppFeedbackTrigger = InAppFeedbackTrigger.None,
    val failedChallengeInAppFeedbackDialogData: InAppFeedbackDialogData = InAppFeedbackDialogData(),
    val failedActivityPopupUiState: FailedActivityPopupUiState = FailedActivityPopupUiState(),
    val showGoalAchievedDialog: Boolean = false,
    val goalAchievedDialogData: GoalAchievedDialogData = GoalAchievedDialogData(),
)
