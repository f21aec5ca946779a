package de.ey.scalablenavigation.navigation

import androidx.navigation.NavController

class GetScalableNavs1_18_2(private val navController: NavController) : (String, String) -> Unit {
    /**
     * The first argument is the week's start date and the second its end date, in that order.
     */
    override fun invoke(value: String, id: String) {
        navController.navigateToMotivationDetails(
            startDateValue = value,
            endDateValue = id
        )
    }

}
