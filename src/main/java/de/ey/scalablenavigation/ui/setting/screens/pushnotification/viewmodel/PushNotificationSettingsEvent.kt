/*
 * PushNotificationSettingsEvent is the closed root type for events from the push-notification
 * settings view model.
 */
package de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel

/**
 * Being sealed, subclasses are known at compile time, so a when over events can be exhaustive.
 */
sealed class PushNotificationSettingsEvent
