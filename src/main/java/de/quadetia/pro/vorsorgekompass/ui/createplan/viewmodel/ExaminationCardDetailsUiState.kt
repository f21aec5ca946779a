/*
 * Immutable details of one examination card, embedding more-information and status parts; every
 * field has a default, so a no-argument instance works.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel

data class ExaminationCardDetailsUiState(
    val cardId: String = "",
    val imageURL: String = "",
    val cardTitle: String = "",
    val cardDescription: String = "",
    val moreInformation: MoreInformationUiState = MoreInformationUiState(),
    val status: StatusUiState = StatusUiState()
)
