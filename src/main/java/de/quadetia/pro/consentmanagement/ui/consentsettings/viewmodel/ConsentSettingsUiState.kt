package de.quadetia.pro.consentmanagement.ui.consentsettings.viewmodel

import de.ey.commons.utils.NetworkStatus
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentModel

/**
 * This data class defines the UI State of the screen
 *
 * @property title The overview title of the consent screen
 * @property description The overview description of the consent screen
 * @property listOfConsents The list which contains all the consents assigned by the user*
 * @property networkResponse The current status of the api call
 * @property fetchFromNetworkAgain Flag to fetch the consent data from server again
 */
data class ConsentSettingsUiState(
    val title: String = "",
    val description: String = "",
    val profileDeletionDescription: String = "",
    val listOfConsents: List<ConsentModel> = listOf(),
    val networkResponse: NetworkStatus = NetworkStatus.LOADING,
    val fetchFromNetworkAgain: Boolean = false,
)
