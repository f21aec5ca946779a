/*
 * Registers a single Showkase browser entry for the landscape night variant of the
 * goals-without-image card preview.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The empty fourth argument leaves the description blank, and the entry renders through the
 * referenced lambda-1 member.
 */
val goalsWithoutImageLandscapeNight3Component = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewImageCardGoalsWithoutImage-landscapeNight_3_null",
    "Default Group",
    "PreviewImageCardGoalsWithoutImage - landscapeNight",
    "",
    `ComposableSingletons$DeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardGoalsWithoutImagelandscapeNight3Kt`.`lambda-1`,
)
