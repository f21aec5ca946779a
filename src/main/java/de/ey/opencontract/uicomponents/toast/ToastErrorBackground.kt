/*
 * Module-internal singleton subclass of OCToastBackgroundColor; one shared instance, no added
 * members.
 */
package de.ey.opencontract.uicomponents.toast

internal object ToastErrorBackground : OCToastBackgroundColor()
