/*
 * Events the consent screen emits: a toast with a success flag, navigation to a plugin or
 * onboarding screen, or popping the back stack.
 */
package de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel

import de.ey.commons.utils.navigation.OnboardingNavigationScreen

interface ConsentEvents {
    data class ShowToast(val message: String, val isSuccess: Boolean) : ConsentEvents
    data class NavigateToPlugin(val pluginId: String) : ConsentEvents
    data class NavigateToOnBoarding(val screen: OnboardingNavigationScreen) : ConsentEvents
    /**
     * A single object because it carries no data.
     */
    object PopBackStack:ConsentEvents
}
