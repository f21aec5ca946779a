/*
 * Holds the whole state of the consent listing screen as one immutable value: button labels and
 * flags, checkbox entries, toast, dialog and bottom-sheet settings, and the network status. A
 * nested DialogContent carries the dialog's texts, and any change is made by building a new
 * instance, for example with the data class copy().
 */
package de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel

import de.ey.commons.utils.NetworkStatus
import de.ey.opencontract.uicomponents.listitem.OCButtonItem
import de.ey.opencontract.uicomponents.toast.OCToastBackgroundColor
import de.ey.opencontract.uicomponents.toast.ToastSuccessBackground

/**
 * Every property has a default, so ConsentUiState() is a complete starting state: network status
 * LOADING, consent type InitialConsent, no toast, dialog or bottom sheet shown, a success toast
 * background, and a secondary button that is needed but not yet activated.
 */
data class ConsentUiState(
    val isHavingTopIcon: Boolean = false,
    val isInEditMode: Boolean = false,
    val consentModel: ConsentModel = ConsentModel(),
    val isSecondaryButtonNeeded: Boolean = true,
    val secondaryButtonText: String = "",
    val primaryButtonText: String = "",
    val checkBoxData: List<Compliance> = emptyList(),
    val consentDetails: OCButtonItem = OCButtonItem("", "", ""),
    val showConsentBottomSheet: Boolean = false,
    val showToast: Boolean = false,
    val toastContent: String = "",
    val toastErrorContent: String = "",
    val toastButtonTitle: String = "",
    val toastBackgroundColor: OCToastBackgroundColor = ToastSuccessBackground,
    val showDialog: Boolean = false,
    val dialogContent: DialogContent = DialogContent(),
    val networkResponse: NetworkStatus = NetworkStatus.LOADING,
    val activateButton: Boolean = false,
    val activateSecondaryButton: Boolean = false,
    val historyText: String = "consent_history_Android_text_updated_deeplink",
    val showHistoryTag: Boolean = false,
    val isInitialConsent: Boolean = true,
    val consentTitle: String = "",
    val consentType: TypeOfConsent = TypeOfConsent.InitialConsent,
    val initialListOfCheckBox: List<Compliance> = emptyList(),
    val latestContentsFetched: Boolean = false
)
