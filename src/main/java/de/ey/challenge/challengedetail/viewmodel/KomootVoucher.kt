/*
 * Holds a challenge's voucher state as a serializable value. Every field has a default, so a
 * no-argument instance has shouldShowVoucherInChallenge false and status NOT_AVAILABLE.
 */
package de.ey.challenge.challengedetail.viewmodel

import de.ey.challenge.data.mapper.KomootVoucherStatus
import kotlinx.serialization.Serializable

@Serializable
data class KomootVoucher(
    val voucherInfoBox: KomootVoucherInfoBox = KomootVoucherInfoBox(),
    val shouldShowVoucherInChallenge: Boolean = false,
    val voucherStatus: KomootVoucherStatus = KomootVoucherStatus.NOT_AVAILABLE,
    val urlTemplateKomootVoucher: String = "",
)
