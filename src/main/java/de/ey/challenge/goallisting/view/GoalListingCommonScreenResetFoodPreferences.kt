/*
 * Click handler for the food preference reset icon in the top bar. It logs the tap labelled with
 * the reset type's title, then asks the view model to delete the stored foodie preferences.
 */
package de.ey.challenge.goallisting.view

import de.ey.challenge.configurations.TopBarTypes
import de.ey.challenge.goallisting.viewmodel.GoalListingViewModel

internal class GoalListingCommonScreenResetFoodPreferences(
    private val tracker: (String, String, String) -> Unit,
    private val viewModel: GoalListingViewModel
) : () -> Unit {
    override fun invoke() {
        tracker.invoke("Challenge_GoalList_ResetFoodPreferenceButton_Action",
            "Icon",
            TopBarTypes.FoodPreferenceReset.title
        )
        // Tracking runs first, so the tap is logged even if deletion fails.
        viewModel.deleteFoodiePreferences()
    }
}
