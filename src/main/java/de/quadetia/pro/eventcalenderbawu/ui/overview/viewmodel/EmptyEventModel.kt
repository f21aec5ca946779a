/*
 * Holds a title, description and button text, each defaulting to an empty string.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel

data class EmptyEventModel(
    val title: String = "",
    val description: String = "",
    val buttonText: String = ""
)
