package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * Each preview is a separate top-level function, so its name must stay unique within the package.
 */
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
