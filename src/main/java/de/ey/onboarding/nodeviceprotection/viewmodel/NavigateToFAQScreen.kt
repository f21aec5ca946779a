package de.ey.onboarding.nodeviceprotection.viewmodel

/**
 * Navigation events
 */
data class NavigateToFAQScreen(val faqUrl: String) : NoDeviceProtectionNavigationEvents
