/*
 * Provides one composable lambda with a ColumnScope receiver that draws the outlined date-range
 * Material icon with a fixed content description.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object DeeyopencontractuicomponentstextinputTextInputInActiveTextInputPopulatedExpandedKt {
    @JvmField
    val `lambda-1`: @Composable ColumnScope.() -> Unit = {
        Icon(
            imageVector = Icons.Outlined.DateRange,
            contentDescription = "Example Icon",
        )
    }
}
