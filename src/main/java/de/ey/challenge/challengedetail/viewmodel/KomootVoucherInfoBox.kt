/*
 * Serializable texts and icon URL for a voucher info box. Each defaults to an empty string, so
 * fields missing from the input still decode.
 */
package de.ey.challenge.challengedetail.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class KomootVoucherInfoBox(
    val voucherInfoBoxTitle: String = "",
    val voucherInfoBoxDescription: String = "",
    val voucherInfoBoxButtonTitle: String = "",
    val voucherInfoBoxIconUrl: String = "",
)
