package de.ey.opencontract.uicomponents.accordion.preview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Showkase browser entries for the ContainerView accordion, one per preview parameter.
 */
val accordionContainerViewAccordionComponents: List<ShowkaseBrowserComponent> =
    OCAccordionPreviewParametersContainerProvider().values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                "de.ey.opencontract.uicomponents.accordion.preview_null_Accordion_ContainerViewAccordion_0_null_$index",
                "Accordion",
                "ContainerView Accordion",
                "",
                @Composable { previewContainerViewAccordion(previewParam) }
            )
        }.toList()
