/*
 * Module-internal singleton subclass of OCToastBackgroundColor, declaring no members of its own.
 */
package de.ey.opencontract.uicomponents.toast

internal object ToastSuccessBackground : OCToastBackgroundColor()
