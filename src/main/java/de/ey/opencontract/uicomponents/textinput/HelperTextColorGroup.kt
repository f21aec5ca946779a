/*
 * Bundles label, helper text and label background colors, each an optional override paired with a
 * non-null default.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.ui.graphics.Color

internal data class HelperTextColorGroup(
    val labelColor: Color?,
    val defaultLabelColor: Color,
    val helperTextColor: Color?,
    val defaultHelperTextColor: Color,
    val backgroundColor: Color?,
    val defaultBackgroundColor: Color
)
