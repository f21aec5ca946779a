/*
 * Lists OCInActiveTextInputPopulatedExpandedPreview in the Showkase browser as a portraitNight
 * entry of "Default Group"; the lambda defers calling the preview until the browser draws it.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val ocInActiveTextInputPopulatedExpandedPreviewPortraitNight2Component = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_OCInActiveTextInputPopulatedExpandedPreview-portraitNight_2_null", "Default Group", "OCInActiveTextInputPopulatedExpandedPreview - portraitNight" , "" ,{ OCInActiveTextInputPopulatedExpandedPreview() })
