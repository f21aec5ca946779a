/*
 * Holds the immutable Docyet screen state: network status, cancel-dialog texts, warning-dialog and
 * saved flags, and navigation target. The defaults give a fresh state with nothing started, empty
 * texts, no dialog and None navigation.
 */
package de.ey.symptomcheck.ui.docyet.viewmodel

import de.ey.commons.utils.NetworkStatus

data class DocyetUiState(
    val networkResponse: NetworkStatus = NetworkStatus.NOT_STARTED,
    val cancelSymptomCheckDialogTitle : String = "",
    val cancelSymptomCheckDialogMessage : String = "",
    val cancelSymptomCheckDialogcontinueButtonTitle : String = "",
    val cancelSymptomCheckDialogCancelButtonTitle : String = "",
    val showWarningDialog: Boolean = false,
    val healthHistorySaved: Boolean = false,
    val navEnum : SymptomCheckNavigationEnum = SymptomCheckNavigationEnum.None,
)
