/*
 * Serializable record linking a device to a module with a boolean status; createdAt is the only
 * nullable field.
 */
package de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.model

import kotlinx.serialization.Serializable

@Serializable
data class Notification(
    val deviceId: String,
    val moduleId: String,
    val moduleName: String,
    val status: Boolean,
    val createdAt: String?,
)
