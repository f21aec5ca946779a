package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * Helper object for composable-related lambda functions in the filter modal.
 */
object FilterModalComposables {
    /**
     * No-op [Composable] content.
     */
    val contentLambda: @Composable (PaddingValues) -> Unit = {}
}
