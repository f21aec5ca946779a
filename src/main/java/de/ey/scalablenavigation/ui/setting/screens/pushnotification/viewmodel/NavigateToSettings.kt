/*
 * NavigateToSettings is a data-free event type that a push-notification settings screen can emit
 * to ask for navigation to the settings screen.
 */
package de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel

/**
 * Being an object, there is one instance, so receivers can match it by type or identity without
 * reading any fields.
 */
object NavigateToSettings : PushNotificationSettingsEvent()
