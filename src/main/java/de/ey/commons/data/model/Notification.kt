/*
 * Serializable record of one device's status for a module, with an optional createdAt string.
 */
package de.ey.commons.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Notification(
    val deviceId: String,
    val moduleId: String,
    val moduleName: String,
    val status:Boolean,
    val createdAt:String?
)
