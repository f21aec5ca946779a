/*
 * Callback that pops the top entry off the held controller's back stack.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController

internal class ChallengeNavPopBack12(private val navController: NavController):()->Unit{
    override fun invoke() {
        navController.popBackStack()
    }
}
