/*
 * Navigation targets implementing one interface: four singletons, and one data class carrying a
 * nullable voucher code.
 */
package de.ey.challenge.goaldetail.model

/**
 * Not sealed, so a when over these events needs an else branch.
 */
interface GoalDetailNavigationEvents {
    object NavigateToAssessmentScreen: GoalDetailNavigationEvents
    object NavigateToSportsConsent: GoalDetailNavigationEvents
    object LaunchInAppReviewFlow: GoalDetailNavigationEvents
    object NavigateToGoalListingScreen: GoalDetailNavigationEvents
    data class NavigateToRedeemKomootVoucher(val voucherCode: String?) : GoalDetailNavigationEvents
}
