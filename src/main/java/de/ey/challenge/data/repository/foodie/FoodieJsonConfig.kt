/*
 * Configures a kotlinx Json builder to skip unknown keys instead of failing decoding.
 */
package de.ey.challenge.data.repository.foodie

import kotlinx.serialization.json.JsonBuilder

internal object FoodieJsonConfig : (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {
        builder.apply {
            ignoreUnknownKeys = true
        }
    }
}
