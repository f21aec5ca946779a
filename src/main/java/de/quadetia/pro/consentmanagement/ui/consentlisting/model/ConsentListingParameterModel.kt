package de.quadetia.pro.consentmanagement.ui.consentlisting.model

import de.ey.opencontract.uicomponents.listitem.OCButtonItem
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.Compliance

/**
 *  Action events for composable and viewmodel.
 */
data class ConsentListingParameterModel(
    val onBackClick: () -> Unit,
    val navigateToWebView: (String) -> Unit,
    val updateCheckBoxSelection: (Compliance, Boolean) -> Unit,
    val getComplianceDescription: (Compliance) -> String,
    val trackConsentListingAction: (String, String, String, String?) -> Unit,
    val updateConsentDetailsToBeShowInModal: (Boolean, OCButtonItem) -> Unit,
    val updateDialogStatus: (Boolean) -> Unit,
    val triggerRevokeConsent: () -> Unit,
    val tickAllCheckBoxes: () -> Unit,
    val triggerConsentUpdate: () -> Unit,
    val getFormattedUrlForNavigation: (String) -> String,
    val pluginIdentifier: String
)
