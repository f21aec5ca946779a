/*
 * A callback that pops one entry off the captured controller's back stack and ignores the returned
 * flag.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController

internal class ChallengeNavigationGetChallengeNavs7Sub2(private val navController: NavController) :
    Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
