/*
 * Draws a themed Material divider in either orientation. OCDivider first settles on a
 * DividerAttributes, taking the caller's value or building one from OCTheme dimensions and colors.
 * It then applies those sizes and that padding to the divider's modifier. The orientation decides
 * which dimension carries the thickness and on which axis the padding goes.
 */
package de.ey.opencontract.uicomponents.divider

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.base.theme.OCTheme

@Composable
fun OCDivider(
    modifier: Modifier = Modifier,
    type: DividerType,
    attributes: DividerAttributes? = null
) {
    // A non-null attributes argument skips the theme entirely. Otherwise horizontal uses
    // dividerThickness as height and horizontalDividerWidth as width, while vertical puts the
    // thickness on width and uses verticalDividerHeight.
    val dividerAttributes = attributes ?: when (type) {
        is DividerType.Horizontal -> OCTheme.dimens.let { dimens ->
            OCTheme.colors.let { colors ->
                DividerAttributes(
                    height = dimens.dividerThickness, width = dimens.horizontalDividerWidth, padding = dimens.dividerPadding, color = colors.dividerColor
                )
            }
        }
        is DividerType.Vertical -> OCTheme.dimens.let { dimens ->
            OCTheme.colors.let { colors ->
                DividerAttributes(
                    height = dimens.verticalDividerHeight, width = dimens.dividerThickness, padding = dimens.dividerPadding, color = colors.dividerColor
                )
            }
        }
    }
    val dividerModifier = modifier.focusable()
    // Padding comes after the size modifiers, so it insets the line inside the fixed size.
    // Horizontal pads left and right, and vertical pads top and bottom.
    when (type) {
        is DividerType.Horizontal -> Divider(
            modifier = dividerModifier
                .height(dividerAttributes.height)
                .width(dividerAttributes.width)
                .padding(horizontal = dividerAttributes.padding),
            color = dividerAttributes.color
        )
        is DividerType.Vertical -> Divider(
            modifier = dividerModifier
                .width(dividerAttributes.width)
                .height(dividerAttributes.height)
                .padding(vertical = dividerAttributes.padding),
            color = dividerAttributes.color
        )
    }
}
