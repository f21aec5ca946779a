/*
 * Serializable title, description, button and icon texts for a voucher info box, all optional when
 * decoding.
 */
package de.ey.challenge.goaldetail.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class KomootVoucherInfoBox(
    val voucherInfoBoxTitle: String = "",
    val voucherInfoBoxDescription: String = "",
    val voucherInfoBoxButtonTitle: String = "",
    val voucherInfoBoxIconUrl: String = ""
)
