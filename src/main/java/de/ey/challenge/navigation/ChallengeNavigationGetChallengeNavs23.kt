/*
 * Each invocation of this callback calls o on the held NavController.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController

class ChallengeNavigationGetChallengeNavs23(private val navController: NavController) :
    Function0<Unit> {
    override fun invoke() {
        navController.o()
    }
}
