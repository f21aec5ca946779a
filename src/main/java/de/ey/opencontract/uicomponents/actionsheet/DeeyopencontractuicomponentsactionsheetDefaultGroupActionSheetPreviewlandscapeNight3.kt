/*
 * Adds a landscapeNight entry for ActionSheetPreview to Showkase's "Default Group".
 */
package de.ey.opencontract.uicomponents.actionsheet

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda takes no parameters and composes ActionSheetPreview only when Showkase invokes it.
 */
public val actionSheetPreviewLandscapeNightComponent : ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.actionsheet_null_DefaultGroup_ActionSheetPreview-landscapeNight_3_null" , "Default Group", "ActionSheetPreview - landscapeNight", "", { -> ActionSheetPreview() })
