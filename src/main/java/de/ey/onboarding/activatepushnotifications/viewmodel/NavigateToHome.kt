/*
 * Onboarding push-notification event carrying an optional, nullable status string.
 */
package de.ey.onboarding.activatepushnotifications.viewmodel

data class NavigateToHome(val status: String?) : OnboardingPushNotificationEvents
