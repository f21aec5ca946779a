/*
 * Stateless singleton event of the onboarding push-notification event type.
 */
package de.ey.onboarding.activatepushnotifications.viewmodel

object NavigateToSettings : OnboardingPushNotificationEvents
