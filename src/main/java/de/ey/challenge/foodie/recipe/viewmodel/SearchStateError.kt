/*
 * Stateless error case of SearchStateRecipe; it carries no message or cause.
 */
package de.ey.challenge.foodie.recipe.viewmodel

object SearchStateError:SearchStateRecipe()
