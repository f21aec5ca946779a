/*
 * Supplies one lazy-list item lambda that, inside LazyItemScope, fills the item's available space
 * with a Box and centers a large spinner in it; a list can pass this value wherever item content
 * is expected.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.spinner.Large
import de.ey.opencontract.uicomponents.spinner.OCSpinner
import de.ey.opencontract.uicomponents.spinner.OCSpinnerStyle

/**
 * Lambda object for doctor list-related composable functions.
 */
object DoctorListComposables {
    /**
     * Composable list item that shows a large spinner centered in the available space.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The label style is the theme's spinnerLabel with only its letter spacing replaced,
            // via copy, by the theme's letterSpacing dimension.
            OCSpinner(
                spinnerStyle = OCSpinnerStyle(
                    spinnerType = Large,
                    textStyle = OCTheme.typography.spinnerLabel.copy(letterSpacing = OCTheme.dimens.letterSpacing)
                )
            )
        }
    }
}
