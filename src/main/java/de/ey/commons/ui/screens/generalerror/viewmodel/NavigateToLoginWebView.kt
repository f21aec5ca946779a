/*
 * Navigation event that the error view model sends to open the login web view.
 */
package de.ey.commons.ui.screens.generalerror.viewmodel

object NavigateToLoginWebView : de.ey.commons.ui.screens.generalerror.viewmodel.QuadetiaGeneralErrorNavigationEvents() {
}
