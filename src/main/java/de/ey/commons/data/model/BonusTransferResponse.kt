/*
 * Holds the parsed result of a bonus transfer request.
 */
package de.ey.commons.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Read from the "TransferStatus" key, with null when the key is absent.
 */
@Serializable
data class BonusTransferResponse(
    @SerialName("TransferStatus") val transferStatus: Boolean? = null,
)
