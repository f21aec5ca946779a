/*
 * Pops one entry from the held controller each time it is invoked.
 */
package de.ey.scalablenavigation.navigation

import androidx.navigation.NavController

class ScalableNavigationsGetScalableNavs7PopBack(private val navController: NavController) {
    operator fun invoke() {
        navController.popBackStack()
    }
}
