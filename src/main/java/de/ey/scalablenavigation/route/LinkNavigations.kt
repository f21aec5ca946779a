/*
 * Routes an incoming deep link through a chain of checks. Exempted links are ignored, and links
 * needing no auth are navigated to directly. Auth-gated links branch on login state, an auth-skip
 * rule and plugin consent. Each navigateTo call is followed by clearing both stored deep link
 * values.
 */
package de.ey.scalablenavigation.route

import androidx.navigation.NavController
import de.ey.commons.utils.ifUserHasGivenConsents as hasConsentForPlugin
import de.ey.commons.utils.navigation.clearExternalDeeplinkUrl
import de.ey.commons.utils.navigation.getPluginRoutingConfigurations
import de.ey.commons.utils.navigation.isAuthRequiredForRoute
import de.ey.commons.utils.navigation.isAuthSkippedForRoute
import de.ey.commons.utils.navigation.isDeeplinkExempted
import de.ey.commons.utils.navigation.navigateTo
import de.ey.commons.utils.navigation.navigateToConsentListing
import de.ey.commons.utils.navigation.resolveChallengePluginId
import de.ey.scalablenavigation.navigation.navigateToFeature

fun handleDeepLink(
    controller: NavController,
    model: ScalableNavigationRouteViewModel,
    link: String
): Unit {
    // Shared by the three navigateTo branches. It puts an empty string with
    // "INTERNAL_NAV_TARGET_PATH" and clears the external deep link URL.
    fun clearDeepLinks() {
        model.masterDataManager.run {
            putString("", "INTERNAL_NAV_TARGET_PATH")
            clearExternalDeeplinkUrl()
        }
    }

    // Exempted links return before any navigation or clearing, so stored deep link values stay
    // untouched.
    if (link.isDeeplinkExempted(model.pluginConfigManager)) return

    if (isAuthRequiredForRoute(link, getPluginRoutingConfigurations())) {
        if (model.userLoggedIn.value) {
            //Check if auth is skipped for this link
            if(isAuthSkippedForRoute(link, getPluginRoutingConfigurations())) {
                // Consent is checked for the plugin id resolved from the link. Without consent the
                // user goes to the consent listing for that id, and nothing is cleared.
                val pluginId = resolveChallengePluginId(link)
                //If the user has consent to the plugin, then navigate to deeplink directly
                if (model.masterDataManager.hasConsentForPlugin(pluginId)) {
                    controller.navigateTo(link, null)
                    clearDeepLinks()
                } //Else send them to consent screen i.e. NavHost(Consent screen)
                else navigateToConsentListing(controller, pluginId)
            }
            //If auth is mandatory then navigate to the deeplink
            else {
                controller.navigateTo(link, null)
                clearDeepLinks()
            }
        } else {
            // For a logged-out user only the external URL is cleared, so
            // "INTERNAL_NAV_TARGET_PATH" keeps its value.
            controller.navigateToFeature(link, false)
            model.masterDataManager.clearExternalDeeplinkUrl()
        }
    } else {
        controller.navigateTo(link, null)
        clearDeepLinks()
    }

}
