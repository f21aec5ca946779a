/*
 * Describes a device with a nested Configuration; its datasource key is all lowercase, unlike
 * ConnectedSource's dataSource.
 */
package de.ey.challenge.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Device(
    val configuration: Configuration? = null,
    val connectedAt: String? = null,
    val datasource: Int? = null,
    val deviceName: String? = null,
)
