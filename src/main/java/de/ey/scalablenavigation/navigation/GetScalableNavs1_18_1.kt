/*
 * A no-argument callback that pops the given controller's back stack.
 */
package de.ey.scalablenavigation.navigation

import androidx.navigation.NavController

class GetScalableNavs1_18_1(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
