/*
 * Chooses where a back action leads: the YourDomain scalable destination, else Home, else a plain
 * pop. A null flag counts as false, and YourDomain wins when both flags are true.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController
import de.ey.commons.utils.navigation.navigateToScalableNavigation

internal class ChallengeNavigationGetChallengeNavs7Sub3(
    private val isYourDomain: Boolean?,
    private val navController: NavController,
    private val isHome: Boolean?
) : Function0<Unit> {
    override fun invoke() {
        if (isYourDomain == true) {
            navController.navigateToScalableNavigation("YourDomain")
        } else if (isHome == true) {
            navController.navigateToScalableNavigation("Home")
        } else {
            navController.popBackStack()
        }
    }
}
