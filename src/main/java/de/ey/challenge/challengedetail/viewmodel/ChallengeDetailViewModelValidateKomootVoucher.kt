/*
 * Asks the repository to validate a Komoot voucher and reports Loading, then Success. If the
 * response holds a non-blank voucher code, it sends a navigation event with a link built from that
 * code and the current info card's activity type. Any exception is logged and shown as Error.
 */
package de.ey.challenge.challengedetail.viewmodel

import de.ey.challenge.challengedetail.model.ChallengeDetailEvent
import de.ey.challenge.challengedetail.model.ChallengeDetailNavigationEvents
import de.ey.challenge.challengedetail.model.ValidateKomootVoucherResponse
import de.ey.challenge.util.APIUtilChallenge
import de.ey.challenge.util.KomootLinkBuilder

import timber.log.Timber

internal suspend fun ChallengeDetailViewModel.validateKomootVoucher() {
    try {
        emitEvent(ChallengeDetailEvent.Loading)
        val result = challengeRepository.validateKomootVoucher()
        val response = APIUtilChallenge.unwrap<ValidateKomootVoucherResponse>(result)

        // Success is sent before the voucher check, so a null or blank code ends at Success with
        // no navigation.
        emitEvent(ChallengeDetailEvent.Success)

        // Navigate to Komoot with the voucher if available
        response.voucherCode?.takeIf { it.isNotBlank() }?.let { voucherCode ->
            val komootVoucherLink = KomootLinkBuilder.buildVoucherLink(
                voucherCode = voucherCode,
                activityType = uiState.value.infoCard.activityType,
            )
            // send can suspend until the channel accepts the event; a failure here still reaches
            // the catch, so Error follows the Success already sent.
            navigationChannel.send(
                ChallengeDetailNavigationEvents.NavigateToKomootWithVoucher(komootVoucherLink),
            )
        }
    } catch (e: Exception) {
        // Logs a fixed message, then the exception's own message, before reporting Error.
        Timber.e("API Fetching failed ChallengeDetail")
        Timber.e(e.localizedMessage)
        emitEvent(ChallengeDetailEvent.Error)
    }
}
