/*
 * Pairs a title with a description for kotlinx.serialization, both empty by default.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model

import kotlinx.serialization.Serializable

@Serializable
data class AccordionItem(
    val title: String = "",
    val description: String = "",
)
