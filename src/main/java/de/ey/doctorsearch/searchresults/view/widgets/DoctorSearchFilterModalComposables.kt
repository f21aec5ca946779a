package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.doctorsearch.searchresults.viewmodel.defaultState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.header.OCColumn

/**
 * Lambda object for filter modal-related composable functions.
 */
object DoctorSearchFilterModalComposables {
    /**
     * Empty content for the modal.
     */
    val contentLambda: @Composable (PaddingValues) -> Unit = {}

    /**
     * Composable that renders the filter view with the default state and ignores its events.
     */
    val columnLambda: @Composable ColumnScope.() -> Unit = {
        DoctorSearchFilterView(
            state = defaultState,
            onEvent = {}
        )
    }

    /**
     * Composable that renders a column with horizontal padding applied to its child components.
     */
    val filterColumnLambda: @Composable ColumnScope.() -> Unit = {
        OCColumn(
            modifier = Modifier.padding(horizontal = OCTheme.dimens.horizontalPadding),
            content = columnLambda
        )
    }

    /**
     * Lambda function that returns [OCColumn] content in a modal.
     */
    val filterSectionLambda: @Composable () -> Unit = {
        OCColumn(content = filterColumnLambda)
    }
}
