/*
 * Holds the text shown on the start screen's gender card, with every field defaulting to an empty
 * string.
 */
package de.quadetia.pro.vorsorgekompass.ui.start.viewmodel

data class GenderDetailCardView(
    val title: String = "",
    val male: String = "",
    val female: String = "",
    val genderNotDefined: String = "",
    val description: String = "",
    val showMore: String = "",
    val showLess: String = "",
    val genderText: String = ""
)
