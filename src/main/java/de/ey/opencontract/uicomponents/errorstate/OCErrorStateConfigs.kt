/*
 * Holds the two value types an error state is configured with: a style whose nullable fields can
 * leave a property unset, and content with text and drawable resource IDs. Both are data classes
 * nested in a sealed class that has no members of its own, so copy() can change one field and keep
 * the rest.
 */
package de.ey.opencontract.uicomponents.errorstate

import androidx.annotation.DrawableRes
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

public sealed class OCErrorStateConfigs {
    /**
     * Every field has a default, so OCErrorStateStyle() is valid; a null leaves that property
     * unset here, and hasLeftImageAlignment starts false.
     */
    public data class OCErrorStateStyle(
        val backgroundColor: Color? = null,
        val titleStyle: TextStyle? = null,
        val descriptionStyle: TextStyle? = null,
        val layoutAlignment: Alignment? = null,
        val contentAlignment: TextAlign? = null,
        val hasLeftImageAlignment: Boolean = false,
        val topImageSize: Dp? = null,
    )

    public data class OCErrorConfig(
        val title: String,
        val description: String,
        val buttonText: String = "",
        val buttonContentDescription: String? = null,
        @DrawableRes val illustrationIcon: Int? = null,
        @DrawableRes val leadingIcon: Int? = null,
        @DrawableRes val trailingIcon: Int? = null,
    )
}
