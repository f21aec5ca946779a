/*
 * Sealed base for text input configs, so a when over its subclasses can be exhaustive.
 */
package de.ey.opencontract.uicomponents.textinput

sealed class OCTextInputConfig
