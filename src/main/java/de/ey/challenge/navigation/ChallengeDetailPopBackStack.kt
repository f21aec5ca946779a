/*
 * Pops the NavController back stack when invoked and ignores popBackStack's Boolean result.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController

internal class ChallengeDetailPopBackStack(
    private val navController: NavController
) {
    operator fun invoke() {
        navController.popBackStack()
    }
}
