/*
 * Describes one ingredient, keeping its timestamps as plain strings rather than parsed dates.
 */
package de.ey.challenge.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class IngredientModel(
    val createdAt: String,
    val id: String,
    val provider: String,
    val title: String,
    val unit: String,
    val updatedAt: String
)
