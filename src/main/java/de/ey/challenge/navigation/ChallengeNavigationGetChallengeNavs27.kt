/*
 * A no-argument callback that calls o on the captured NavController instance.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController

class ChallengeNavigationGetChallengeNavs27(private val navController: NavController) :
    Function0<Unit> {
    override fun invoke() {
        navController.o()
    }
}
