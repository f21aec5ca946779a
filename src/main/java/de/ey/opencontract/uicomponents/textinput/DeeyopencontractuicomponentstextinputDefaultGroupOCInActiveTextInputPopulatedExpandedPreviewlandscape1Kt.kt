/*
 * Registers OCInActiveTextInputPopulatedExpandedPreview with the Showkase browser under "Default
 * Group" and a landscape label; the description stays empty, and the lambda renders the preview.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val ocInActiveTextInputPopulatedExpandedPreviewLandscape1Component = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_OCInActiveTextInputPopulatedExpandedPreview-landscape_1_null", "Default Group", "OCInActiveTextInputPopulatedExpandedPreview - landscape" , "" ,{ OCInActiveTextInputPopulatedExpandedPreview() })
