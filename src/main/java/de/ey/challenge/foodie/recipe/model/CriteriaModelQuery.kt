/*
 * Pairs a list of criteria strings with a single key.
 */
package de.ey.challenge.foodie.recipe.model

data class CriteriaModelQuery(
    val criterias: List<String>,
    val key: String,
)
