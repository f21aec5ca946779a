/*
 * Immutable state of the recipe filter UI: modal visibility, five chip groups, applied and changed
 * flags, and an optional food preference. New states come from copy().
 */
package de.ey.challenge.foodie.recipe.viewmodel

import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodiePreferenceModel
import de.ey.challenge.foodie.recipe.model.FoodieFilterModel

/**
 * Every property has a default, so a no-argument instance means the modal is hidden, nothing is
 * applied or changed, and the preference is null.
 */
data class RecipeFilterState(
    val filterModalVisible: Boolean = false,
    val dietChips: FoodieFilterModel = FoodieFilterModel(),
    val excludedNutritionChips: FoodieFilterModel = FoodieFilterModel(),
    val timeChips: FoodieFilterModel = FoodieFilterModel(),
    val complexChips: FoodieFilterModel = FoodieFilterModel(),
    val costChips: FoodieFilterModel = FoodieFilterModel(),
    val isFilterApplied: Boolean = false,
    val isFilterChanged: Boolean = false,
    val foodPreference: FoodiePreferenceModel? = null
)
