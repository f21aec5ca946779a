/*
 * Holds one immutable snapshot of the overview screen, and every field has a default, so a bare
 * instance means idle, empty, collapsed and without dialog.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel

import de.quadetia.pro.vorsorgekompass.data.model.ExaminationList

data class OverviewScreenUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val overviewScreenUiConfig: OverviewScreenUiConfig = OverviewScreenUiConfig(),
    val examinationList: ExaminationList = ExaminationList(),
    val expandIgnoredList: Boolean = false,
    val showReactivateDialog: Boolean = false
)
