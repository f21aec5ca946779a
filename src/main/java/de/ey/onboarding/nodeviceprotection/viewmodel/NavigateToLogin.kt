/*
 * Singleton navigation event asking the screen to open the login flow.
 */
package de.ey.onboarding.nodeviceprotection.viewmodel

object NavigateToLogin : NoDeviceProtectionNavigationEvents
