/*
 * Adds a landscape entry for ActionSheetPreview to Showkase's "Default Group".
 */
package de.ey.opencontract.uicomponents.actionsheet

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Uses the same content lambda as the other entries, so only its key and name set it apart.
 */
public val actionSheetPreviewLandscapeComponent : ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.actionsheet_null_DefaultGroup_ActionSheetPreview-landscape_1_null" , "Default Group", "ActionSheetPreview - landscape", "", { -> ActionSheetPreview() })
