/*
 * Detail screen state: the shown History, whether a PDF download is running, and the fetched PDF
 * bytes, null by default.
 */
package de.quadetia.pro.consentmanagement.ui.historydetail.viewmodel

import de.quadetia.pro.consentmanagement.ui.consenthistory.viewmodel.History

data class ConsentHistoryDetailUiState(
    val history: History = History(),
    val isLoading: Boolean = false,
    val content: ByteArray? = null
)
