/*
 * Closed set of navigation targets; only the voucher case carries data, a nullable code.
 */
package de.ey.challenge.challengedetail.model

internal sealed interface ChallengeDetailNavigationEvents {
    data class NavigateToKomootWithVoucher(val voucherCode: String?) : ChallengeDetailNavigationEvents

    object NavigateToGoalDetailScreen : ChallengeDetailNavigationEvents

}
