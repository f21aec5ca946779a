/*
 * Turns each value of the multi-line feed card's preview provider into one browser entry that
 * draws PreviewOCImageCardFeedMultiLine with that value, collected into a list when the property
 * is first initialized.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Keys differ only by the trailing index, so with three provider values they end in _0_null_0,
 * _0_null_1 and _0_null_2.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardFeedMultiLineportrait: List<ShowkaseBrowserComponent> =
      ImageCardFeedMultiLineTestPreviewProvider()
        .values
        .iterator()
        .asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
               "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardFeedMultiLine-portrait_${0}_${null}_${index}",
              "Default Group", "PreviewOCImageCardFeedMultiLine - portrait", "",
              { PreviewOCImageCardFeedMultiLine(previewParam) }
            )
        }
        .toList()
