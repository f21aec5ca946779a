/*
 * Holds one card's data: the numeric id controls stack transparency, and itemId is passed back on
 * a button press.
 */
package de.ey.opencontract.uicomponents.swipecard

import androidx.compose.runtime.Composable

data class OCSwipeCardsContentModel (
    var id: Int = 0,
    val itemId: String = "",
    val icon: (@Composable () -> Unit)? = null,
    val title: String = "",
    val subTitle: String = "",
    val buttonText: String = "",
    val buttonLink: String = "",
)
