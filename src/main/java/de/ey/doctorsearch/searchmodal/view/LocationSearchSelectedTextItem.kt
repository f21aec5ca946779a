/*
 * Renders uiState's locationInfoText as a lazy-list item, using the theme's info text colour,
 * letter spacing, body typography and bottom spacing.
 */
package de.ey.doctorsearch.searchmodal.view

import androidx.compose.foundation.layout.e
import androidx.compose.foundation.layout.k
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import de.ey.doctorsearch.searchmodal.viewmodel.DoctorSearchModalUIState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.OCText

private class LocationSearchSelectedTextItem(
    private val uiState: State<DoctorSearchModalUIState>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // uiState is a Compose State, so reading value here makes this text recompose whenever the
        // info text in the UI state changes.
        OCText(
            text = uiState.value.locationInfoText,
            modifier = Modifier
                .e(1f)
                .k(bottom = OCTheme.dimens.textBottomSpacing),
            backgroundColor = OCTheme.colors.infoTextColor(),
            style = OCTheme.typography.body.b(
                letterSpacing = OCTheme.dimens.letterSpacing,
                textAlign = TextAlign.g,
            ),
        )
    }
}
