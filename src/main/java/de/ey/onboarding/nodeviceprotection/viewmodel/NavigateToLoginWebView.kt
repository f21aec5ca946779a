/*
 * Singleton navigation event asking the screen to open the login web view.
 */
package de.ey.onboarding.nodeviceprotection.viewmodel

object NavigateToLoginWebView : NoDeviceProtectionNavigationEvents
