/*
 * Tertiary style whose isSecondary stays false, so that flag groups it with the primary variants.
 */
package de.ey.opencontract.uicomponents.button

object Tertiary : OCButtonType()
