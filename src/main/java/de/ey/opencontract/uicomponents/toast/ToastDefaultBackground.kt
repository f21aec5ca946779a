/*
 * Module-internal singleton subclass of OCToastBackgroundColor, adding no members of its own.
 */
package de.ey.opencontract.uicomponents.toast

internal object ToastDefaultBackground : OCToastBackgroundColor()
