/*
 * Singleton navigation event asking the screen to continue as a guest.
 */
package de.ey.onboarding.nodeviceprotection.viewmodel

object NavigateAsAGuestUser : NoDeviceProtectionNavigationEvents
