/*
 * Serializable record that ties a device to a module, with a boolean status and an optional
 * creation time.
 */
package de.ey.onboarding.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Notification(
    val deviceId: String,
    val moduleId: String,
    val moduleName: String,
    val status: Boolean,
    val createdAt: String?
) {
    /**
     * Lets callers leave out status, which is then always set to true.
     */
    constructor(deviceId: String, moduleId: String, moduleName: String, createdAt: String?) :
        this(deviceId, moduleId, moduleName, true, createdAt)
}
