/*
 * Lays out the scrollable part of the biometrics onboarding screen as one column. The image, title
 * and description come first, then the skip checkbox when the state allows it, then a closing
 * spacer.
 */
package de.ey.onboarding.initializebiometrics.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.onboarding.initializebiometrics.viewmodel.OnboardingInitializeBiometricsUIState
import de.ey.opencontract.base.theme.OCTheme

/**
 * Content of the scrollable column: image, title and description,
 * the optional skip checkbox and a closing spacer.
 */
@Composable
private fun ColumnScope.ViewContentColumn(
    state: OnboardingInitializeBiometricsUIState,
    triggerAnim: Int,
    onSkipBiometryChange: (Boolean) -> Unit,
) {
    // triggerAnim is passed through unchanged; this column does not read it itself.
    OnboardingInitializeBiometricsImageTitleDescription(
        state = state,
        triggerAnim = triggerAnim,
    )
    // When showSkipBiometry is false, the checkbox is left out, so the spacer sits directly below
    // the description.
    if (state.showSkipBiometry) {
        SkipBiometryCheckBox(
            state = state,
            onChangeChecked = onSkipBiometryChange,
        )
    }
    // The spacer spans the full width and takes its height from the theme spacing, so the column
    // never ends flush with its last item.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(OCTheme.dimens.spacing),
    )
}
