/*
 * Registers CompletionStatePreview in the Showkase browser as a portraitNight entry of the Default
 * Group.
 */
package de.ey.opencontract.uicomponents.perseverance

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key string identifies this entry; it differs from its siblings only in the variant text and
 * trailing number.
 */
val completionPortraitNight2Component: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.perseverance_null_DefaultGroup_OCOCPerseveranceCardCompletionStatePreview-portraitNight_2_null", "Default Group", "OCOCPerseveranceCardCompletionStatePreview - portraitNight", "", { CompletionStatePreview() })
