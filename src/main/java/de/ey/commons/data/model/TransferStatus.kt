package de.ey.commons.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Bonus-point transfer state of a completed goal; the wire names are those that
 * TransferStatusSerializerFactory pairs with the entries.
 */
@Serializable
enum class TransferStatus {
    @SerialName("Completed")
    COMPLETED,

    @SerialName("InProgress")
    IN_PROGRESS,

    @SerialName("CompletedWithoutBonus")
    FAILED,
}
