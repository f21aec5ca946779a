package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.listitem.OCListCheckboxItem
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition

internal val checkboxItemDefaultLambda: @Composable () -> Unit = {
    OCListCheckboxItem(textItem = "Text")
}

/**
 * Differs from the default variant only by checked = true.
 */
internal val checkboxItemCheckedLambda: @Composable () -> Unit = {
    OCListCheckboxItem(textItem = "Text", checked = true)
}

/**
 * Caption variants all pass OCListItemPosition.Top as shape, so only checked, text length and icon
 * vary between them.
 */
internal val checkboxItemCaptionLambda: @Composable () -> Unit = {
    OCListCheckboxItem(
        textItem = "Text",
        textCaption = "Caption",
        shape = OCListItemPosition.Top
    )
}

internal val checkboxItemCheckedCaptionLambda: @Composable () -> Unit = {
    OCListCheckboxItem(
        textItem = "Text",
        textCaption = "Caption",
        shape = OCListItemPosition.Top,
        checked = true
    )
}

/**
 * Long strings in both textItem and textCaption show how the two text lines wrap together.
 */
internal val checkboxItemLongTextLambda: @Composable () -> Unit = {
    OCListCheckboxItem(
        textItem = "Adipiscing singulis suas ex alienum dolore. Mauris porttitor cursus cras legere mandamus. Gravida assueverit ignota vituperatoribus elitr.",
        textCaption = "Libero vulputate tibique natoque per. Blandit intellegebat suscipit ius mi sumo leo liber vel potenti.",
        shape = OCListItemPosition.Top,
        checked = true
    )
}

internal val checkboxItemLongTextCheckedLambda: @Composable () -> Unit = {
    OCListCheckboxItem(
        textItem = "Adipiscing singulis suas ex alienum dolore. Mauris porttitor cursus cras legere mandamus. Gravida assueverit ignota vituperatoribus elitr.",
        textCaption = "Libero vulputate tibique natoque per. Blandit intellegebat suscipit ius mi sumo leo liber vel potenti.",
        shape = OCListItemPosition.Top
    )
}

/**
 * Icon variants set both leadingIconDrawable and leadingIconDescription on top of the caption
 * arguments.
 */
internal val checkboxItemIconCheckedLambda: @Composable () -> Unit = {
    OCListCheckboxItem(
        textItem = "Text",
        textCaption = "Caption",
        shape = OCListItemPosition.Top,
        leadingIconDrawable = 2131231291,
        leadingIconDescription = "Test",
        checked = true
    )
}

internal val checkboxItemIconUncheckedLambda: @Composable () -> Unit = {
    OCListCheckboxItem(
        textItem = "Text",
        textCaption = "Caption",
        shape = OCListItemPosition.Top,
        leadingIconDrawable = 2131231291,
        leadingIconDescription = "Test"
    )
}

internal val checkboxItemIconCheckedTopLambda: @Composable () -> Unit = {
    OCListCheckboxItem(
        textItem = "Text",
        textCaption = "Caption",
        shape = OCListItemPosition.Top,
        leadingIconDrawable = 2131231291,
        leadingIconDescription = "Test",
        checked = true
    )
}
