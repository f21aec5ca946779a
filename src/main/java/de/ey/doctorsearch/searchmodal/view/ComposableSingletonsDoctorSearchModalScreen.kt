/*
 * Holds two reusable composable lambdas for lazy list items: a full-width box that centers a large
 * spinner, and a spacer whose height comes from the theme's list item spacing. Because they are
 * properties of an object, each lambda is created once and the same instance is shared by every
 * list that uses it, rather than being rebuilt for each item.
 */
package de.ey.doctorsearch.searchmodal.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.spinner.Large
import de.ey.opencontract.uicomponents.spinner.OCSpinner
import de.ey.opencontract.uicomponents.spinner.OCSpinnerStyle

object ComposableSingletonsDoctorSearchModalScreenKt {

    /**
     * List item showing a centered large loading spinner.
     */
    @JvmField
    val spinnerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The label style is the theme's spinner text with only its letter spacing replaced by
            // the theme dimension; copy keeps every other text attribute as the theme defines it.
            OCSpinner(
                style = OCSpinnerStyle(
                    size = Large,
                    labelStyle = OCTheme.typography.spinnerText.copy(
                        letterSpacing = OCTheme.dimens.spinnerLetterSpacing
                    )
                )
            )
        }
    }

    /**
     * List item adding vertical spacing.
     */
    @JvmField
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(
                OCTheme.dimens.listItemSpacing
            )
        )
    }
}
