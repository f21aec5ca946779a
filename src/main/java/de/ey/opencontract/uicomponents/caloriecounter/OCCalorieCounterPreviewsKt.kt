/*
 * Defines two Compose previews of OCCalorieCounter inside OCTheme. Both start at count zero and
 * differ only in whether the increment button is enabled.
 */
package de.ey.opencontract.uicomponents.caloriecounter

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.base.theme.OCTheme

// -- OCCalorieCounter --
@Composable
@Preview
fun PreviewOCCalorieCounterWithDecBtn_Enabled() {
    OCTheme {
        OCCalorieCounter(
            count = 0,
            decButtonStatus = BUTTON_ENABLED,
            incButtonStatus = BUTTON_ENABLED
        )
    }
}

@Composable
@Preview
fun PreviewOCCalorieCounter() {
    OCTheme {
        // Here the increment button is disabled while decrement stays enabled.
        OCCalorieCounter(
            count = 0,
            decButtonStatus = BUTTON_ENABLED,
            incButtonStatus = BUTTON_DISABLED
        )
    }
}
