/*
 * Sealed root of the toast color variants that OCToast matches on.
 */
package de.ey.opencontract.uicomponents.toast

sealed class OCToastBackgroundColor
