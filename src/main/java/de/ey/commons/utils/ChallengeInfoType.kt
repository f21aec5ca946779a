package de.ey.commons.utils

/**
 * The info pages a challenge screen can open. Passed as a navigation argument (NavType.EnumType);
 * ChallengeInfoViewModel picks its branch by ordinal: Info (1) shows the cached challenge info,
 * CustomInfo (6) the model that navigation hands over.
 */
enum class ChallengeInfoType {
    InformationRulesInfo,
    Info,
    InformationAndSourcesInfo,
    MindShinePartnerInfo,
    MentalHealthGoalRulesInfo,
    TrackerWearableRequiredInfo,
    CustomInfo,
    TrackerWearableNotRequiredInfo,
    FailedActivityInformationPage,
}
