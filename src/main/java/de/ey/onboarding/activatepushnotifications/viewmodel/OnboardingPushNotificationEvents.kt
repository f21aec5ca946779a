/*
 * Sealed event type, so implementations must share its module and package.
 */
package de.ey.onboarding.activatepushnotifications.viewmodel

sealed interface OnboardingPushNotificationEvents {
}
