/*
 * A no-argument callback that calls o on the captured NavController.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController

class ChallengeNavigationGetChallengeNavs17(private val navController: NavController) :
    Function0<Unit> {
    override fun invoke() {
        navController.o()
    }
}
