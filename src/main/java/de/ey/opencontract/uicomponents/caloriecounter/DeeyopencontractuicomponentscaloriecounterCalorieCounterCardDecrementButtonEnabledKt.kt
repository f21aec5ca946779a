package de.ey.opencontract.uicomponents.caloriecounter

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Registers the preview with count set to 3 in the Showkase browser, under group
 * "CalorieCounterCard".
 */
public val `component`: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.caloriecounter_null_CalorieCounterCard_DecrementButtonEnabled_0_null",
    "CalorieCounterCard",
    "Decrement Button Enabled",
    "",
    @Composable() { 
        OCCalorieCounterPreviewWithDecBtnEnabled()
    }
)
