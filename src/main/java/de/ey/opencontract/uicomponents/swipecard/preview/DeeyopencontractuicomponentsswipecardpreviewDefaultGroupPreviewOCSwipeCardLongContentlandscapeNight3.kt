/*
 * Lists the long-content swipe card in the Showkase browser for the landscapeNight variant, with
 * one entry for each value from SwipeCardLongTextTestPreviewProvider.
 */
package de.ey.opencontract.uicomponents.swipecard.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Each provider value becomes one entry, and its index v ends the key. toList() builds the whole
 * list once, when the property is first set up.
 */
public val de_ey_opencontract_uicomponents_swipecard_preview_null_DefaultGroup_PreviewOCSwipeCardLongContent_landscapeNight_3_null_Showkase: List<ShowkaseBrowserComponent> = SwipeCardLongTextTestPreviewProvider().values.iterator().asSequence().mapIndexed { v, previewData ->
        val showkaseKdocDescription: String = ""

        // The key uses landscapeNight and index 3, where the landscape list uses landscape and 1,
        // so both lists can be shown side by side without duplicate keys.
        com.airbnb.android.showkase.models.ShowkaseBrowserComponent(
             "de.ey.opencontract.uicomponents.swipecard.preview" + "_" +
                    "null" + "_" +
                    "DefaultGroup" + "_" +
                    "PreviewOCSwipeCardLongContent-landscapeNight" + "_" +
                    3 + "_" +
                    "null" + "_" +
                    v,
             "Default Group",
             "PreviewOCSwipeCardLongContent - landscapeNight",
             showkaseKdocDescription,
             @androidx.compose.runtime.Composable { previewSwipeCardLongContent(previewData) }
            )
    }.toList()
