package de.ey.challenge.common

import com.google.gson.annotations.SerializedName

/**
 * Model class to store the foodie search plugin config response.
 */

data class FoodieSearchPluginConfig(
    @SerializedName("recipeSearchPageTitle")
    private val recipeSearchInputPageTitle: String = "",
    @SerializedName("recipeSearchPageSubTitle")
    private val recipeSearchInputPageSubTitle: String = "",
    @SerializedName("recipeSearchInputFieldDefaultText")
    private val recipeSearchInputFieldDefaultText: String = "",
    @SerializedName("recipeSearchInputFieldHelperText")
    private val recipeSearchInputFieldHelperText: String = "",
    @SerializedName("recipeSearchShowMoreResults")
    private val recipeSearchShowMoreResults: String,
    @SerializedName("recipeSearchNoMoreResults")
    private val recipeSearchNoMoreResults: String,
    @SerializedName("recipeSearchErrorResultsTitle")
    private val recipeSearchErrorResultsTitle: String,
    @SerializedName("recipeSearchErrorResultsDescription")
    private val recipeSearchErrorResultsDescription: String,
    @SerializedName("recipeSearchErrorResultsMoreLink")
    private val recipeSearchErrorResultsMoreLink: String,
    @SerializedName("challengesFoodRecipeSearchMinUnit")
    private val challengesFoodRecipeSearchMinUnit: String
)
