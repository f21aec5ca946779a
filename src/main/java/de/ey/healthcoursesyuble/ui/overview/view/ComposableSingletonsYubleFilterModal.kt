/*
 * Provides composable lambdas that render the filter modal for previews. filterModalPreviewContent
 * builds four two-chip lists, wraps them in an enabled FilterState and passes them to
 * YubleFilterModal with do-nothing callbacks, and a string lambda that returns an empty string.
 * filterModalPreview supplies the column that this content runs in. Lists two to four hold the
 * same chips, so swapping them in the FilterState call changes nothing on screen.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.ey.healthcoursesyuble.ui.overview.viewmodel.FilterState
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.ey.opencontract.uicomponents.header.OCColumn

// Preview content: the filter modal with sample chips and no-op callbacks.
val filterModalPreviewContent: @Composable ColumnScope.() -> Unit = {
    val previewUiConfig = YubleOverViewPreviewParameterData.previewUiConfig
    val chipList1 = listOf(
        ChipData("0", "Abc"),
        ChipData("0", "Def"),
    )
    val chipList2 = listOf(
        ChipData("0", "MO"),
        ChipData("0", "TU"),
    )
    val chipList3 = listOf(
        ChipData("0", "MO"),
        ChipData("0", "TU"),
    )
    val chipList4 = listOf(
        ChipData("0", "MO"),
        ChipData("0", "TU"),
    )
    YubleFilterModal(
        previewUiConfig,
        FilterState(true, chipList1, chipList3, chipList2, chipList4),
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        { _, _ -> },
        { _, _ -> },
        {},
        { _, _, _, _, _ -> },
        { "" },
    )
}

/**
 * Supplies the ColumnScope receiver that filterModalPreviewContent needs and adds 24 dp of
 * horizontal padding.
 */
val filterModalPreview: @Composable () -> Unit = {
    OCColumn(
        modifier = Modifier.padding(horizontal = 24.dp),
        content = filterModalPreviewContent
    )
}
