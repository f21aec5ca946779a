package de.ey.scalablenavigation.navigation

import androidx.navigation.NavController

class GetScalableNavs1_18_2(private val navController: NavController) : (String, String) -> Unit {
    /**
     * The first argument becomes the title and the second the id, in that order.
     */
    override fun invoke(value: String, id: String) {
        navController.navigateToMotivationDetails(
            title = value,
            id = id
        )
    }

}
