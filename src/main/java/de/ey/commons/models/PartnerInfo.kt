/*
 * Serializable partner label, icon URL, alt text and background colour, all nullable, no defaults.
 */
package de.ey.commons.models

import kotlinx.serialization.Serializable

@Serializable
data class PartnerInfo(val  label: String?, val iconUrl: String?, val altText: String?, val bgColor: String?)
