/*
 * Holds a button's text plus an optional icon resource, text style and accessibility description.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.ui.text.TextStyle

data class ButtonConfig(
	val text: String,
	val iconResID: Int? = null,
	val style: TextStyle? = null,
	val contentDescription: String? = null
)
