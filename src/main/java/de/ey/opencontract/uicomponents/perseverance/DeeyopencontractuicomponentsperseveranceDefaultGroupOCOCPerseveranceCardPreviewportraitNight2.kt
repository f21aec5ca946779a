/*
 * Declares the portraitNight Showkase browser entry that draws CardPreview in the Default Group.
 */
package de.ey.opencontract.uicomponents.perseverance

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The display name argument is the text shown for this entry inside the browser.
 */
val cardPortraitNight2Component: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.perseverance_null_DefaultGroup_OCOCPerseveranceCardPreview-portraitNight_2_null", "Default Group", "OCOCPerseveranceCardPreview - portraitNight", "", { CardPreview() })
