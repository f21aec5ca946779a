package de.ey.opencontract.uicomponents.perseverance

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the perseverance card preview.
public val deeyopencontractuicomponentsperseveranceperseveranceCardOCOCPerseveranceCard: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "de.ey.opencontract.uicomponents.perseverance_null_perseveranceCard_OCOCPerseveranceCard_0_null",
        group = "perseveranceCard",
        componentName = "OCOCPerseveranceCard",
        componentKDoc = "",
        component = @Composable { CardPreview() }
    )
