/*
 * Holds the texts and default chip entries that the overview screen shows, from titles and dialog
 * labels to ignored-list captions and status-pill titles.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel

import de.ey.opencontract.uicomponents.chipgroup.ChipData

/**
 * Every field defaults to an empty string or an empty list, so a bare instance is valid before any
 * real texts are filled in.
 */
data class OverviewScreenUiConfig(
    val title: String = "",
    val recentTitle: String = "",
    val recentIcon: String = "",
    val updateText: String = "",
    val updateButton: String = "",
    val screenTitle: String = "",
    val dialogBtnPositiveText: String = "",
    val dialogTitle: String = "",
    val dialogDescription: String = "",
    val dialogBtnNegativeText: String = "",
    val defaultChipDataList: List<ChipData> = emptyList(),
    val ignoredListTitle: String = "",
    val ignoredExpandTitle: String = "",
    val ignoredCollapseTitle: String = "",
    val ignoredListInfoboxBtnTitle: String = "",
    val pillTitleDone: String = "",
    val pillTitleFuturity: String = "",
    val pillTitleOverdue: String = "",
    val pillTitleSkipped: String = "",
    val pillTitleUnDone: String = ""
)
