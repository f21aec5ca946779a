/*
 * Serializable response whose voucher code defaults to null when absent.
 */
package de.ey.challenge.challengedetail.model

import kotlinx.serialization.Serializable

@Serializable
data class ValidateKomootVoucherResponse(
    val voucherCode: String? = null,
)
