package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.ProvideOCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * Each preview is a separate top-level function, so its name must stay unique within the package.
 */
@DevicePreviews
@Composable
fun OCListCheckboxItemPreview() {
    // Drawn inside ProvideOCTheme so the item picks up the OC theme; the previews differ only in
    // the lambda passed as content.
    ProvideOCTheme(content = checkboxItemDefaultLambda)
}

@DevicePreviews
@Composable
fun OCListCheckboxSelectedPreview() {
    ProvideOCTheme(content = checkboxItemCheckedLambda)
}

@DevicePreviews
@Composable
fun OCListCheckboxTopPreview() {
    ProvideOCTheme(content = checkboxItemCaptionLambda)
}

@DevicePreviews
@Composable
fun OCListCheckboxTopSelectedTrailIconPreview() {
    ProvideOCTheme(content = checkboxItemIconCheckedTopLambda)
}

@DevicePreviews
@Composable
fun OCListCheckboxTopLongPreview() {
    ProvideOCTheme(content = checkboxItemLongTextCheckedLambda)
}

@DevicePreviews
@Composable
fun OCListCheckboxTopCaptionTrailIconPreview() {
    ProvideOCTheme(content = checkboxItemIconUncheckedLambda)
}

@DevicePreviews
@Composable
fun OCListCheckboxTopLongTextCaption() {
    ProvideOCTheme(content = checkboxItemLongTextLambda)
}

@DevicePreviews
@Composable
fun OCListCheckboxTopSelectedCaptionTrailIconPreview() {
    ProvideOCTheme(content = checkboxItemIconCheckedLambda)
}

@DevicePreviews
@Composable
fun OCListCheckboxSelectedTopPreview() {
    ProvideOCTheme(content = checkboxItemCheckedCaptionLambda)
}
