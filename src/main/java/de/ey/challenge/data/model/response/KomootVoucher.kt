/*
 * Serializable voucher state; each field is nullable but defaults to false or zero when absent.
 */
package de.ey.challenge.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class KomootVoucher(
    val isAvailable: Boolean? = false,
    val daysUntilExpiry: Int? = 0,
    val isRedemptionPending: Boolean? = false
)
