/*
 * Holds the immutable screen state for the consent history view, which is replaced by copies; by
 * default texts are empty and the status is loading.
 */
package de.quadetia.pro.consentmanagement.ui.consenthistory.viewmodel

import de.ey.commons.utils.NetworkStatus
import de.ey.opencontract.uicomponents.listitem.OCButtonItem

data class ConsentHistoryUiState(
    val title: String = "",
    val description: String = "",
    val listOfConsents: List<History> = emptyList(),
    val isValidText: String = "",
    val consentDetails: OCButtonItem = OCButtonItem("", "", ""),
    val showConsentBottomSheet: Boolean = false,
    val networkResponse: NetworkStatus = NetworkStatus.LOADING
)
