/*
 * Holds a card's status part as year and text, both defaulting to empty.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel

data class StatusUiState(
    val year : String = "",
    val statusInfo : String = ""
)
