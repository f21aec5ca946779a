/*
 * Tag model in which any missing JSON key decodes as null.
 */
package de.quadetia.pro.healthmagazin.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Tag(
    val id: String? = null,
    val label: String? = null,
    val name: String? = null
)
