package de.ey.challenge.goallisting.model

import de.ey.challenge.configurations.GoalListingTypes

/**
 * Configuration for goallisting data object
 *
 */
class GoalListingTextConfig {

    /**
     * Data object containing strings for goalTextConfig based on activity type
     *
     * @property progressIndicator: Strings related to the progress indicator
     */
    data class ChallengeDetail(
        val goalListingType: GoalListingTypes,
        val title: String = "", val badgeTitle: String = "",
        val messageForParticipated: String = "", val messageForInProgress: String = "",
        val messageForNotParticipated: String = "", val messageForDisabled: String? = null,
        val messageForActivityStateChange: String? = "", val assessmentTitle: String = "",
        val currentStateTitle: String = "", val targetStateTitle: String = "",
        val duration: String = "", val intervalsText: String = "",
        val currentState: String = "", val targetStateText: String = "",
        val description: String = "",
        val detailsText: String = "", val rewardsText: String = "",
        val weightsText: String = "", val deviceSourcesText: String = "",
        val rewardPointsToEarn: String = "", val rewardBadgesToEarn: String = "",
        val tracksAutomatically: String = "", val sampleGoals: String = "",
        val goalCompleted: String = "", val participationHistory: String = "",
        val capSingleIntervalRewards: String = "", val taskPoints: String = "",
        val displayTDEEMessage: String = "", val TDEEMessage: String = "",
        val TDEEAdjustMessage: String = "", val specifyDetails: String = "",
        val specifyDetailsForCurrentState: String? = "", val specifyDetailsForTargetState: String? = "",
        val stepTargetWarning: String? = "", val stepsInVisibleText: String = "",
        val stepIntervalTagFormat: String = "", val goalFrequencyChangeMessage: String? = "",
        val currentGoalState: String = "", val targetGoalState: String = "",
        val baseTDEEMessage: String, val baseTDEEValue: String,
        val baseWeightMessage: String, val baseWeightValue: String,
        val baseWeightInfo:String, val baseWeightUpdatedMessage: String,
        val baseWeightNotUpdatedMessage: String, val baseWeightTitle: String,
        val baseTdeeTitle: String, val goalUpdateTitle: String,
        val baseMessage: String, val tdeeButton: String,
        val baseWeightButton: String, val fmr: String,
        val fat: String, val bmr: String,
        val height: String, val age: String? = null,
        val upgradeTier: String? = null, val stepIntervalInfo: String? = null,
        val pointsLabel: String? = null, val points: String? = null,
        val rewardInProgress: String? = null, val rewardEarned: String? = null,
        val maxAchievableIntervals: String? = null, val assessmentReport: String? = null,
        val goalListingACTNOWLEDGE: String? = null, val komoot: Komoot? = null,
        val goalListingACTNO: String? = null,
        val goalListingUPDATE_GOAL: String? = null, val insightsEmptyState: String? = null,
        val insightCurrentState: String? = null, val insightTargetState: String? = null,
        val insightSeeDetails: String? = null, val showMore: String? = null,
        val insightsSubTitle: String? = null, val programInfo: String? = null,
        val nightSleepSummaryMessage: String? = null, val dailySleepSummaryMessage: String? = null,
        val sleepHealthDeclarationHeaderText: String? = null, val sleepHealthDeclarationBodyText: String? = null,
        val sleepHealthDeclarationCancelText: String? = null, val exportHealthDetails: String? = null,
        val exportInsights: String? = null, val exportCurrentState: String? = null,
        val exportTargetState: String? = null, val progressIndicator: ProgressIndicator? = null,
        val stepsCommitInfo: String? = null, val informationalTransition: String? = null,
        val duringActivityTransition: String? = null, val recommendedTotalSleep: String? = null,
        val recommendedMinimumSleep: String? = null, val angleSupportText: String? = null,
        val recUpdateBtnText: String? = null,
        val recaptureDatePickerDetails: RecaptureDatePickerDetails? = null,
        val consentDialogTextRemove: String? = null, val consentDialogTextEnable: String? = null,
        val inAppFeedback: InAppFeedback? = null, val emptyGoalsTitle: String? = null
    )
}
