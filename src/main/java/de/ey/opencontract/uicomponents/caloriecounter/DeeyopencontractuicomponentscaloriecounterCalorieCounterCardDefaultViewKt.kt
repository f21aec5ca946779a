/*
 * Registers a Showkase browser entry in group CalorieCounterCard, named Default View, that draws
 * PreviewOCCalorieCounter.
 */
package de.ey.opencontract.uicomponents.caloriecounter

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Arguments are a unique key, group, display name, empty text and composable lambda.
 */
val calorieCounterCardDefaultViewComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.caloriecounter_null_CalorieCounterCard_DefaultView_0_null",
            "CalorieCounterCard",
            "Default View",
            "",
            { PreviewOCCalorieCounter() }
    )
