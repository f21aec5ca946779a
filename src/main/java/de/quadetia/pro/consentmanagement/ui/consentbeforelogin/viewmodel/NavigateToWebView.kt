/*
 * Navigation event carrying the url to open in a web view.
 */
package de.quadetia.pro.consentmanagement.ui.consentbeforelogin.viewmodel

data class NavigateToWebView(
    val url: String
): ConsentBeforeLoginNavigation
