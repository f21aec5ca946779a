package de.ey.opencontract.uicomponents.errorstate.preview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entries for the landscape preview, one per preview parameter.
public val deeyopencontractuicomponentserrorstatepreviewDefaultGroupPreviewErrorStateInLinelandscape1: List<ShowkaseBrowserComponent> =
    OCErrorStatePreviewProvider().values
        .iterator()
        .asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                "de.ey.opencontract.uicomponents.errorstate.preview_null_DefaultGroup_PreviewErrorStateInLine-landscape_1_null_" + index,
                "Default Group",
                "PreviewErrorStateInLine - landscape",
                "",
                @Composable { PreviewErrorStateInLine(previewParam) }
            )
        }
        .toList()
