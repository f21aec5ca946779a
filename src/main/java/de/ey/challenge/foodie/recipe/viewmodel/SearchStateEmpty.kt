/*
 * Singleton empty-result case of SearchStateRecipe; match it with when or ==.
 */
package de.ey.challenge.foodie.recipe.viewmodel

object SearchStateEmpty:SearchStateRecipe()
