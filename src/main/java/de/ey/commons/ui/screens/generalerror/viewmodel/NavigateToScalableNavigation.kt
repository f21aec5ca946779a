/*
 * Navigation event, sent after logging out, that opens the scalable navigation.
 */
package de.ey.commons.ui.screens.generalerror.viewmodel

object NavigateToScalableNavigation : de.ey.commons.ui.screens.generalerror.viewmodel.QuadetiaGeneralErrorNavigationEvents() {
}
