/*
 * Navigation event for AOK selection, carrying the isAnonConsentSuccess flag.
 */
package de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel

data class NavigateToAOKSelection(
    val isAnonConsentSuccess: Boolean
): ConsentBeforeLoginNavigation
