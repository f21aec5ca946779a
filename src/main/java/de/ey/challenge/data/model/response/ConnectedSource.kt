/*
 * Pairs a connection time with a numeric data source; both are nullable.
 */
package de.ey.challenge.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class ConnectedSource(
    val connectedAt: String? = null,
    val dataSource: Int? = null,
)
