package de.quadetia.pro.vorsorgekompass.ui.examinationlist.viewmodel

/**
 * Represents the UI state of the ExaminationList screen, holding the texts it displays.
 */
data class ExaminationListUiState(
    val title: String = "",
    val overviewText: String = "",
    val ignoredListTitle: String = "",
    val ignoredExpandTitle: String = "",
    val ignoredCollapseTitle: String = "",
    val ignoredBtnTitle: String = "",
    val dialogBtnPositiveText: String = "",
    val dialogTitle: String = "",
    val dialogDescription: String = "",
    val dialogBtnNegativeText: String = ""
)
