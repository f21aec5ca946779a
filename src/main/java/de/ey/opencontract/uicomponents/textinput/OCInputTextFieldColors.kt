/*
 * Holds a text input's colors per visual state (focused, unfocused, filled, error, disabled) for
 * indicator, text, label, label background and helper text, plus cursor, selection and trailing
 * icon colors. The four container colors default to Color.Unspecified and are never null, while
 * every other field defaults to null, so a caller passes only the colors it sets.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.ui.graphics.Color

/**
 * As a data class it gets value equality and copy(), so a variant differing in one color can be
 * derived from an existing instance; extending OCTextInputConfig makes it a case of that sealed
 * type.
 */
data class OCInputTextFieldColors(
    val focusedContainerColor: Color = Color.Unspecified,
    val unfocusedContainerColor: Color = Color.Unspecified,
    val errorContainerColor: Color = Color.Unspecified,
    val disabledContainerColor: Color = Color.Unspecified,
    val focusedIndicatorColor: Color? = null,
    val unfocusedIndicatorColor: Color? = null,
    val filledIndicatorColor: Color? = null,
    val errorIndicatorColor: Color? = null,
    val disabledIndicatorColor: Color? = null,
    val selectionColors: TextSelectionColors? = null,
    val cursorColor: Color? = null,
    val errorCursorColor: Color? = null,
    val focusedTextColor: Color? = null,
    val unfocusedTextColor: Color? = null,
    val filledTextColor: Color? = null,
    val errorTextColor: Color? = null,
    val disabledTextColor: Color? = null,
    val focusedLabelColor: Color? = null,
    val unfocusedLabelColor: Color? = null,
    val filledLabelColor: Color? = null,
    val errorLabelColor: Color? = null,
    val disabledLabelColor: Color? = null,
    val focusedLabelBackgroundColor: Color? = null,
    val unfocusedLabelBackgroundColor: Color? = null,
    val filledLabelBackgroundColor: Color? = null,
    val errorLabelBackgroundColor: Color? = null,
    val disabledLabelBackgroundColor: Color? = null,
    val focusedHelperTextColor: Color? = null,
    val unfocusedHelperTextColor: Color? = null,
    val filledHelperTextColor: Color? = null,
    val errorHelperTextColor: Color? = null,
    val disabledHelperTextColor: Color? = null,
    val activeTrailingIconColor: Color? = null,
    val inActiveTrailingIconColor: Color? = null,
    val defaultTrailingCloseIconColor: Color? = null
) : OCTextInputConfig()
