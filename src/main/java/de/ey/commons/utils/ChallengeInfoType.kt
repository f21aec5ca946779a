package de.ey.commons.utils

/**
 * The info pages a challenge screen can open. Passed as a navigation argument (NavType.EnumType);
 * ChallengeInfoViewModel picks its branch by ordinal: InformationAndSourcesInfo (1), which the
 * challenge's and the goal's find-out-more links open after caching their info, shows that cached
 * info; CustomInfo (6) the model that navigation hands over.
 */
enum class ChallengeInfoType {
    InformationRulesInfo,
    InformationAndSourcesInfo,
    Info,
    MindShinePartnerInfo,
    MentalHealthGoalRulesInfo,
    TrackerWearableRequiredInfo,
    CustomInfo,
    TrackerWearableNotRequiredInfo,
    FailedActivityInformationPage,
}
