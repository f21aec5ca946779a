/*
 * Registers OCInActiveTextInputPreview as a landscape Showkase browser entry in "Default Group",
 * with an empty description and a lambda that renders it.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val ocInActiveTextInputPreviewLandscape1Component = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_OCInActiveTextInputPreview-landscape_1_null", "Default Group", "OCInActiveTextInputPreview - landscape" , "" ,{ OCInActiveTextInputPreview() })
