/*
 * Wraps the reminder list; a missing reminders key decodes as empty.
 */
package de.ey.scalablenavigation.ui.home.model

import kotlinx.serialization.Serializable

@Serializable
data class HomePageRemindersDataModel(
    val reminders: List<ReminderObjectDataModel> = listOf()
)
