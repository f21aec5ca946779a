package de.ey.opencontract.uicomponents.perseverance

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the empty state preview of the perseverance card.
public val deeyopencontractuicomponentsperseveranceperseveranceCardOCOCPerseveranceCardEmptyStatePreview: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "de.ey.opencontract.uicomponents.perseverance_null_perseveranceCard_OCOCPerseveranceCardEmptyStatePreview_0_null",
        group = "perseveranceCard",
        componentName = "OCOCPerseveranceCardEmptyStatePreview",
        componentKDoc = "",
        component = @Composable { EmptyStatePreview() }
    )
