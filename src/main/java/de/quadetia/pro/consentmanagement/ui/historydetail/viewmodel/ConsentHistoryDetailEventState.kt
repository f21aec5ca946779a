/*
 * One-off view model events, such as delivering downloaded PDF bytes with a file name.
 */
package de.quadetia.pro.consentmanagement.ui.historydetail.viewmodel

sealed class ConsentHistoryDetailEventState {

    data class ConsentPDFDownloadSuccessfully(val pdfContent: ByteArray, val fileName: String) : ConsentHistoryDetailEventState()

}
