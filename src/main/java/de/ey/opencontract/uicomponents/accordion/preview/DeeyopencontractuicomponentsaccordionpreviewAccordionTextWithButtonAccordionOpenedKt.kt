package de.ey.opencontract.uicomponents.accordion.preview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One browser entry per preview parameter, keyed by its index.
public val accordionTextWithButtonOpenedComponents: List<ShowkaseBrowserComponent> =
  OCAccordionPreviewParametersProvider().values.mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
      "de.ey.opencontract.uicomponents.accordion.preview_null_Accordion_TextWithButtonAccordionOpened_0_null_$index",
      "Accordion",
      "Text With Button Accordion Opened",
      "",
      @Composable { previewTextWithButtonAccordion(previewParam) },
    )
  }.toList()
