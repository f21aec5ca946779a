/*
 * Click callback that looks up the item at the captured index when clicked and hands it to
 * onSelected.
 */
package de.quadetia.pro.motivation.ui.dashboard.view

import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel

class ItemClickAction(
    private val onSelected: Function1<MotivationFoodRecommendationModel, Unit>,
    private val items: List<MotivationFoodRecommendationModel>,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        // An index outside items throws at click time.
        onSelected(items[index])
    }
}
