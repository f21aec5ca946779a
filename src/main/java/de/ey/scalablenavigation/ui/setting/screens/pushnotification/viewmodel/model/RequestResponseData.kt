/*
 * Serializable wrapper around a notification list, which may be null as well as empty.
 */
package de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.model

import kotlinx.serialization.Serializable

@Serializable
data class RequestResponseData(
    val notifications: List<Notification>?
)
