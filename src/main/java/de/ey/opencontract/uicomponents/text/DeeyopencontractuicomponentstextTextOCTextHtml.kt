/*
 * Registers OCTextPreviewCompat as a single Showkase entry named "OCTextHtml" in group "Text".
 */
package de.ey.opencontract.uicomponents.text

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val component: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.text_null_Text_OCTextHtml_0_null",
    "Text",
    "OCTextHtml",
    "",
    { OCTextPreviewCompat() }
)
