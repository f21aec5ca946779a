/*
 * Builds three fixed biometrics-onboarding UI states from literal strings and one drawable. Both
 * dialog variants are copies of the default, so a field set on the default carries into them
 * unless the copy overrides it.
 */
package de.ey.onboarding.initializebiometrics.view

import de.ey.onboarding.R
import de.ey.onboarding.initializebiometrics.viewmodel.OnboardingInitializeBiometricsUIState
import de.ey.opencontract.uicomponents.dialog.OCColorType

private object PreviewData {
    val defaultUiState = OnboardingInitializeBiometricsUIState(
        title = "title",
        text = "description",
        headerText = "activate",
        skipFootnote = "skip",
        headerBodyLinkText = "link",
        headerImage = R.drawable.img_fingerprint_input,
    )

    /**
     * Turns skipBiometry off and adds a fail dialog that sets only title, text and action button
     * text.
     */
    val activateFailUiState = defaultUiState.copy(
        skipBiometry = false,
        activateBiometricsFailDialogUiState = OnboardingInitializeBiometricsUIState.ActivateBiometricsFailDialogUiState(
            title = "activate fail title",
            text = "activate fail text",
            actionButtonText = "activate fail button",
        )
    )

    /**
     * Like the fail state, but the dialog also sets an icon, a yellow color type and a dismiss
     * button text.
     */
    val alternateUiState = defaultUiState.copy(
        skipBiometry = false,
        activateBiometricsFailDialogUiState = OnboardingInitializeBiometricsUIState.ActivateBiometricsFailDialogUiState(
            title = "alt title",
            text = "alt text",
            securityNoticeIcon = R.drawable.butterfly_logo,
            colorType = OCColorType.Yellow,
            actionButtonText = "settings",
            dismissButtonText = "cancel"
        )
    )
}
