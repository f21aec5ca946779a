/*
 * Adds CompletionStatePreview to the Showkase browser in a separate perseveranceCard group, with
 * no variant suffix.
 */
package de.ey.opencontract.uicomponents.perseverance

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The group argument is perseveranceCard here rather than Default Group, and the key number is 0.
 */
val perseveranceCardComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.perseverance_null_perseveranceCard_OCOCPerseveranceCardCompletionStatePreview_0_null", "perseveranceCard", "OCOCPerseveranceCardCompletionStatePreview", "", { CompletionStatePreview() })
