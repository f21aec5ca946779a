package de.ey.opencontract.uicomponents.contextmenu

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * @property text The text displayed within the dropdown item
 * @property itemColor The color to use to display the [text], if left empty it will default the theme color
 * @property iconResId optional icon resource to be displayed on the right side (trailing) of the item. If the icon resource is not set (0) it will use a default resource
 * @property image optional composable to be displayed on the right side of the context menu instead of [iconResId].
 * @property id optional value to identify the selected element
 */
data class OCContextMenuItem(
    val text: String,
    val iconResId: Int = 0,
    val itemColor: Color? = null,
    val image: (@Composable () -> Unit)? = null,
    val id: Int? = null
)
