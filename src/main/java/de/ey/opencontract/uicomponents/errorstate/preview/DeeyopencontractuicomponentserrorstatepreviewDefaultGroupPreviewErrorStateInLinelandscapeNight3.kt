package de.ey.opencontract.uicomponents.errorstate.preview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entries for the landscape night preview, one per preview parameter.
public val deeyopencontractuicomponentserrorstatepreviewDefaultGroupPreviewErrorStateInLinelandscapeNight3: List<ShowkaseBrowserComponent> =
    OCErrorStatePreviewProvider().values
        .iterator()
        .asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                "de.ey.opencontract.uicomponents.errorstate.preview_null_DefaultGroup_PreviewErrorStateInLine-landscapeNight_3_null_" + index,
                "Default Group",
                "PreviewErrorStateInLine - landscapeNight",
                "",
                @Composable { PreviewErrorStateInLine(previewParam) }
            )
        }
        .toList()
