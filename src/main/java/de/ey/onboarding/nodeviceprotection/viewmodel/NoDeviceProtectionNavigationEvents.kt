/*
 * Sealed root type shared by every navigation event the view model sends.
 */
package de.ey.onboarding.nodeviceprotection.viewmodel

sealed interface NoDeviceProtectionNavigationEvents
