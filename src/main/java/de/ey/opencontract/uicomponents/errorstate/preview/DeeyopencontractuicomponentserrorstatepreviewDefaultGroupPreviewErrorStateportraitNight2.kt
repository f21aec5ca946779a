/*
 * Wraps each value from the error-state preview provider in a Showkase browser entry that renders
 * the full-page error preview.
 */
package de.ey.opencontract.uicomponents.errorstate.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index suffix keeps entry ids distinct if the provider yields more than one value.
 */
val components: List<ShowkaseBrowserComponent> = OCErrorStatePreviewProvider().values.asSequence().mapIndexed { index: kotlin.Int, previewParam ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.errorstate.preview_null_DefaultGroup_PreviewErrorState-portraitNight_2_null_$index",
            "Default Group",
            "PreviewErrorState - portraitNight",
            "",
            { PreviewErrorState(previewParam) }
        )
    }.toList()
