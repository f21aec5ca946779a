/*
 * A sealed root, so a when over all four object cases needs no else branch.
 */
package de.ey.challenge.foodie.recipe.viewmodel

sealed class SearchStateRecipe
