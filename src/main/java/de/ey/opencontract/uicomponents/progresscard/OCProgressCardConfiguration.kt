/*
 * Bundles a text color and a background color into one comparable, copyable value.
 */
package de.ey.opencontract.uicomponents.progresscard

import androidx.compose.ui.graphics.Color

data class OCProgressCardConfiguration(
    val textColor: Color,
    val backgroundColor: Color
)
