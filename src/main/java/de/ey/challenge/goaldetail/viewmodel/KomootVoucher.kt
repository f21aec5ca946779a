/*
 * Serializable voucher state combining flags, an expiry day count, a status value and a nested
 * info box; every property has a default, so decoding may omit any of them.
 */
package de.ey.challenge.goaldetail.viewmodel

import de.ey.challenge.data.mapper.KomootVoucherStatus
import kotlinx.serialization.Serializable

@Serializable
data class KomootVoucher(
    val isAvailable: Boolean? = false,
    val daysUntilExpiry: Int? = 0,
    val isRedemptionPending: Boolean? = false,
    val voucherInfoBox: KomootVoucherInfoBox = KomootVoucherInfoBox(),
    val shouldShowVoucher: Boolean = false,
    val voucherStatus: KomootVoucherStatus = KomootVoucherStatus.NOT_AVAILABLE,
    val urlTemplateKomootVoucher: String = "",
    val shouldShowLargeIcon: Boolean = false
)
