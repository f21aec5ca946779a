package de.ey.opencontract.uicomponents.errorstate.preview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entries for the portrait preview, one per preview parameter.
public val deeyopencontractuicomponentserrorstatepreviewDefaultGroupPreviewErrorStateInLineportrait: List<ShowkaseBrowserComponent> =
    OCErrorStatePreviewProvider().values
        .iterator()
        .asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                "de.ey.opencontract.uicomponents.errorstate.preview_null_DefaultGroup_PreviewErrorStateInLine-portrait_0_null_" + index,
                "Default Group",
                "PreviewErrorStateInLine - portrait",
                "",
                @Composable { PreviewErrorStateInLine(previewParam) }
            )
        }
        .toList()
