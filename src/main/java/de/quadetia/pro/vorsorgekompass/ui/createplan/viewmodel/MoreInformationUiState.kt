/*
 * Holds a card's extra-information part; all four fields default to empty strings.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel

data class MoreInformationUiState(
    val imageURL: String = "",
    val content: String = "",
    val calendarInfo: String = "",
    val note: String = ""
)
