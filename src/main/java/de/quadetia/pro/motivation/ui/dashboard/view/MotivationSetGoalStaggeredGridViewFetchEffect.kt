/*
 * Suspending effect that copies the model held by the ref into the state. When the ref holds null,
 * the state keeps its previous value.
 */
package de.quadetia.pro.motivation.ui.dashboard.view

import androidx.compose.runtime.MutableState

import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel

import kotlin.jvm.internal.Ref

class MotivationSetGoalStaggeredGridViewFetchEffect(
    private val modelRef: Ref.ObjectRef<MotivationFoodRecommendationModel?>,
    private val state: MutableState<MotivationFoodRecommendationModel?>
) {

    suspend operator fun invoke() {
        modelRef.element?.let {
            state.value = it
        }
    }
}
