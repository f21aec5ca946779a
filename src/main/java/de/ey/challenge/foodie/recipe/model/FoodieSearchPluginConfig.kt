/*
 * Holds every text and filter category the recipe search screens use, covering the input page,
 * result paging, the error state and the filter page. It is a plain data class with no
 * serialization annotation, and the shown instance is built by a constructor call in
 * FoodieRecipeSearchParameterData.
 */
package de.ey.challenge.foodie.recipe.model

/**
 * No parameter has a default and none is nullable, so every construction must supply all 27
 * values. Each of the five FoodieFilterModel fields comes right after its heading string, which
 * pairs a section title with its chip options. copy lets a caller replace a few texts and keep the
 * rest.
 */
data class FoodieSearchPluginConfig (
    val recipeSearchInputPageTitle: String,
    val recipeSearchInputPageSubTitle: String,
    val recipeSearchInputFieldDefaultText: String,
    val recipeSearchInputFieldHelperText: String,
    val recipeSearchShowMoreResults: String,
    val recipeSearchNoMoreResults: String,
    val recipeSearchErrorResultsTitle: String,
    val recipeSearchErrorResultsDescription: String,
    val recipeSearchErrorResultsMoreLink: String,
    val recipeSearchFilterLink: String,
    val recipeSearchFilterPageTitle: String,
    val recipeSearchFilterPreferenceHeading: String,
    val recipeSearchFilterPreferenceDescription: String,
    val recipeSearchFilterDietHeading: String,
    val recipeSearchFilterDietCategory: FoodieFilterModel,
    val recipeSearchFilterExcludedHeading: String,
    val recipeSearchFilterExcludedNutrientsCategory: FoodieFilterModel,
    val recipeSearchFilterMoreFiltersHeading: String,
    val recipeSearchFilterTimeHeading: String,
    val recipeSearchFilterTimeCategory: FoodieFilterModel,
    val recipeSearchFilterComplexityHeading: String,
    val recipeSearchFilterComplexityCategory: FoodieFilterModel,
    val recipeSearchFilterCostHeading: String,
    val recipeSearchFilterCostCategory: FoodieFilterModel,
    val recipeSearchFilterSearchButton: String,
    val recipeSearchFilterResetButton: String,
    val challengesFoodRecipeSearchMinUnit: String
)
