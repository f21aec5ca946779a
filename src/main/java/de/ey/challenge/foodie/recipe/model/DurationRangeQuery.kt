package de.ey.challenge.foodie.recipe.model

// TODO: Integrate DurationRange or remove it
data class DurationRangeQuery(
    val max: Int?,
    val min: Int?,
)
