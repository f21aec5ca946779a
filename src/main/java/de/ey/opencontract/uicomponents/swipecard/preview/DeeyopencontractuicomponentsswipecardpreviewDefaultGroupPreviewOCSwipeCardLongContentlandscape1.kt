/*
 * Lists the long-content swipe card in the Showkase browser for the landscape variant, with one
 * entry for each value that SwipeCardLongTextTestPreviewProvider yields.
 */
package de.ey.opencontract.uicomponents.swipecard.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * mapIndexed passes each value's index as v, which ends the key so that entries from the same
 * provider do not clash. toList() reads the whole sequence once, when the property is first set
 * up.
 */
public val de_ey_opencontract_uicomponents_swipecard_preview_null_DefaultGroup_PreviewOCSwipeCardLongContent_landscape_1_null_Showkase: List<ShowkaseBrowserComponent> = SwipeCardLongTextTestPreviewProvider().values.iterator().asSequence().mapIndexed { v, previewData ->
        val showkaseKdocDescription: String = ""

        // The key joins the package, group, preview name, index 1 and v. The next arguments give
        // the group label, display name, the empty description and the content to render.
        com.airbnb.android.showkase.models.ShowkaseBrowserComponent(
             "de.ey.opencontract.uicomponents.swipecard.preview" + "_" +
                    "null" + "_" +
                    "DefaultGroup" + "_" +
                    "PreviewOCSwipeCardLongContent-landscape" + "_" +
                    1 + "_" +
                    "null" + "_" +
                    v,
             "Default Group",
             "PreviewOCSwipeCardLongContent - landscape",
             showkaseKdocDescription,
             @androidx.compose.runtime.Composable { previewSwipeCardLongContent(previewData) }
            )
    }.toList()
