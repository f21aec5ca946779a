/*
 * Holds all the text, links, list data and flags the AOK selection screen renders as one immutable
 * value. Every field has a default, so a blank state exists before any data is fetched.
 */
package de.ey.aokselection.homescreen.viewmodel

import de.ey.commons.models.AokListModel

/**
 * Both buttonShowHide and selectedItemIndex default to -1, which is not a valid list index. The
 * isDataFetchComplete and showProgress flags both start false.
 */
data class AokSelectionUIState(
    val aokId: List<String> = emptyList(),
    val aokListModel: List<AokListModel.AokListModelItem> = emptyList(),
    val aokSelectionTitle: String = "",
    val aokDescription: List<String> = emptyList(),
    val aokSelectionLogin: String = "",
    val aokSelectionRegister: String = "",
    val aokSelectionGuest: String = "",
    val aokTermsAndConditions: String = "",
    val aokPrivacyPolicies: String = "",
    val aokSelectionDialogTitle: String = "",
    val aokSelectionDialogText: String = "",
    val aokSelectionNext: String = "",
    val aokSelectionCancel: String = "",
    val buttonShowHide: Int = -1,
    val selectedItemIndex: Int = -1,
    val termsLink: String = "",
    val dataPrivacyLink: String = "",
    val aokRegistrationLink: String = "",
    val isDataFetchComplete: Boolean = false,
    val showProgress: Boolean = false
)
