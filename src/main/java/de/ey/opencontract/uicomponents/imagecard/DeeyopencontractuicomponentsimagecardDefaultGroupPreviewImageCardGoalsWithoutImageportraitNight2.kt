/*
 * Registers a single Showkase browser entry for the portrait night variant of the
 * goals-without-image card preview.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key repeats the package, group and variant name, so it lines up with the display name given
 * next.
 */
val goalsWithoutImagePortraitNight2Component = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewImageCardGoalsWithoutImage-portraitNight_2_null",
    "Default Group",
    "PreviewImageCardGoalsWithoutImage - portraitNight",
    "",
    `ComposableSingletons$DeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardGoalsWithoutImageportraitNight2Kt`.`lambda-1`,
)
