/*
 * Registers CardPreview in the Showkase browser under a landscapeNight label in the Default Group.
 */
package de.ey.opencontract.uicomponents.perseverance

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key here ends in landscapeNight_3, keeping it apart from the other CardPreview entries.
 */
val cardLandscapeNight3Component: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.perseverance_null_DefaultGroup_OCOCPerseveranceCardPreview-landscapeNight_3_null", "Default Group", "OCOCPerseveranceCardPreview - landscapeNight", "", { CardPreview() })
