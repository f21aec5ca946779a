/*
 * Footer label, icon and alt text, each null when absent.
 */
package de.ey.commons.models

import kotlinx.serialization.Serializable

@Serializable
data class FooterInfo(
    val label: String? = null,
    val iconUrl: String? = null,
    val altText: String? = null,
)
