/*
 * Provides one fixed German-language ExaminationListUiState with all ten text fields filled in, so
 * the examination list screen can be shown in previews with no view model behind it.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationlist.view

import de.quadetia.pro.vorsorgekompass.ui.examinationlist.viewmodel.ExaminationListUiState

/**
 * Sample UI state for previews of the examination list.
 */
object ExaminationListPreviewData {
    /**
     * Each constructor parameter is set explicitly here, so no field falls back to its default.
     */
    private val defaultUiState: ExaminationListUiState = ExaminationListUiState(
        title = "Plan aktualisieren",
        overviewText = "Welche Vorsorgeuntersuchung möchtest Du anpassen?",
        ignoredListTitle = "Du hast Vorsorgeuntersuchungen ignoriert.",
        ignoredExpandTitle = "Alle anzeigen",
        ignoredCollapseTitle = "Ausblenden",
        ignoredBtnTitle = "Aktivieren",
        dialogBtnPositiveText = "Ja, wieder aktivieren",
        dialogTitle = "Wieder aktivieren?",
        dialogDescription = "Möchtest Du diese Untersuchung wieder in Deinen Vorsorgeplan aufnehmen?",
        dialogBtnNegativeText = "Abbrechen"
    )
}
