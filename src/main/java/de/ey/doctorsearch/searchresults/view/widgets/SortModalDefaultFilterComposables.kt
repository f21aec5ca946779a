package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * Helper object for composable-related lambda functions in the default sort filter modal.
 */
object SortModalDefaultFilterComposables {
    /**
     * No-op [Composable] content.
     */
    val contentLambda: @Composable (PaddingValues) -> Unit = {}
}
