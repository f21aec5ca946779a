/*
 * Serializable illness record whose four fields default to empty, so decoding tolerates missing
 * keys.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.model

import kotlinx.serialization.Serializable

@Serializable
data class PotentialIllnessModel(
    val icdCode: List<String> = emptyList(),
    val type: String = "",
    val title: String = "",
    val description: String = ""
)
