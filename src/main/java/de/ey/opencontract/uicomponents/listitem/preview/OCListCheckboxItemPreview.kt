/*
 * Defines Compose previews of OCListCheckboxItem. Each internal lambda is one fixed configuration
 * of the item, and each @DevicePreviews function renders one of those lambdas by passing it to
 * OCTheme as content. The lambdas vary text length, checked state, caption and trailing icon, and
 * every caption case places the caption at OCListItemPosition.Top. None of the calls passes a
 * handler for changes, and checked is a constant in each lambda, so every preview shows a single
 * static state.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.listitem.OCListCheckboxItem
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition

/**
 * Only text is set, so checked, caption and icon all keep the defaults declared by
 * OCListCheckboxItem.
 */
internal val checkboxItemDefaultLambda: @Composable () -> Unit = {
    OCListCheckboxItem(text = "Text")
}

/**
 * Identical to the default case except that checked is fixed to true.
 */
internal val checkboxItemCheckedLambda: @Composable () -> Unit = {
    OCListCheckboxItem(text = "Text", checked = true)
}

internal val checkboxItemCaptionLambda: @Composable () -> Unit = {
    OCListCheckboxItem(
        text = "Text",
        captionText = "Caption",
        captionPosition = OCListItemPosition.Top
    )
}

internal val checkboxItemCheckedCaptionLambda: @Composable () -> Unit = {
    OCListCheckboxItem(
        text = "Text",
        captionText = "Caption",
        captionPosition = OCListItemPosition.Top,
        checked = true
    )
}

/**
 * Paragraph-length text and caption, with checked set to true.
 */
internal val checkboxItemLongTextLambda: @Composable () -> Unit = {
    OCListCheckboxItem(
        text = "Adipiscing singulis suas ex alienum dolore. Mauris porttitor cursus cras legere mandamus. Gravida assueverit ignota vituperatoribus elitr.",
        captionText = "Libero vulputate tibique natoque per. Blandit intellegebat suscipit ius mi sumo leo liber vel potenti.",
        captionPosition = OCListItemPosition.Top,
        checked = true
    )
}

/**
 * Same long text and caption as the lambda above, but checked is left at its default.
 */
internal val checkboxItemLongTextCheckedLambda: @Composable () -> Unit = {
    OCListCheckboxItem(
        text = "Adipiscing singulis suas ex alienum dolore. Mauris porttitor cursus cras legere mandamus. Gravida assueverit ignota vituperatoribus elitr.",
        captionText = "Libero vulputate tibique natoque per. Blandit intellegebat suscipit ius mi sumo leo liber vel potenti.",
        captionPosition = OCListItemPosition.Top
    )
}

/**
 * Adds a trailing icon, passed to trailIconRes as a fixed integer with "Test" as its description,
 * to the checked caption case.
 */
internal val checkboxItemIconCheckedLambda: @Composable () -> Unit = {
    OCListCheckboxItem(
        text = "Text",
        captionText = "Caption",
        captionPosition = OCListItemPosition.Top,
        trailIconRes = 2131231291,
        trailIconDescription = "Test",
        checked = true
    )
}

/**
 * Same icon and caption as the checked icon case, but without checked, so the state comes from the
 * default.
 */
internal val checkboxItemIconUncheckedLambda: @Composable () -> Unit = {
    OCListCheckboxItem(
        text = "Text",
        captionText = "Caption",
        captionPosition = OCListItemPosition.Top,
        trailIconRes = 2131231291,
        trailIconDescription = "Test"
    )
}

internal val checkboxItemIconCheckedTopLambda: @Composable () -> Unit = {
    OCListCheckboxItem(
        text = "Text",
        captionText = "Caption",
        captionPosition = OCListItemPosition.Top,
        trailIconRes = 2131231291,
        trailIconDescription = "Test",
        checked = true
    )
}

@DevicePreviews
@Composable
fun OCListCheckboxItemPreview() {
    // Drawn inside OCTheme so the item picks up the OC theme; the previews differ only in
    // the lambda passed as content.
    OCTheme(content = checkboxItemDefaultLambda)
}

@DevicePreviews
@Composable
fun OCListCheckboxSelectedPreview() {
    OCTheme(content = checkboxItemCheckedLambda)
}

@DevicePreviews
@Composable
fun OCListCheckboxTopPreview() {
    // Shows the caption case with checked left at its default.
    OCTheme(content = checkboxItemCaptionLambda)
}

@DevicePreviews
@Composable
fun OCListCheckboxTopSelectedTrailIconPreview() {
    OCTheme(content = checkboxItemIconCheckedTopLambda)
}

@DevicePreviews
@Composable
fun OCListCheckboxTopLongPreview() {
    // Renders the long-text lambda that sets no checked value.
    OCTheme(content = checkboxItemLongTextCheckedLambda)
}

@DevicePreviews
@Composable
fun OCListCheckboxTopCaptionTrailIconPreview() {
    OCTheme(content = checkboxItemIconUncheckedLambda)
}

@DevicePreviews
@Composable
fun OCListCheckboxTopLongTextCaption() {
    // Renders the long-text lambda that sets checked to true.
    OCTheme(content = checkboxItemLongTextLambda)
}

@DevicePreviews
@Composable
fun OCListCheckboxTopSelectedCaptionTrailIconPreview() {
    OCTheme(content = checkboxItemIconCheckedLambda)
}

@DevicePreviews
@Composable
fun OCListCheckboxSelectedTopPreview() {
    OCTheme(content = checkboxItemCheckedCaptionLambda)
}
