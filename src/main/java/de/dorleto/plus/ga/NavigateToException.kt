/*
 * Main navigation event carrying the error type an error screen receives.
 */
package de.dorleto.plus.ga

import de.ey.commons.ui.screens.error.QuadetiaErrorType

internal data class NavigateToException(val errorType: QuadetiaErrorType): MainNavigationEvent()
