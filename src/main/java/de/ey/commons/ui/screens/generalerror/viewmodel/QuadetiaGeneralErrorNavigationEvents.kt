/*
 * Sealed root of the one-shot navigation events the error view model emits.
 */
package de.ey.commons.ui.screens.generalerror.viewmodel

sealed class QuadetiaGeneralErrorNavigationEvents
