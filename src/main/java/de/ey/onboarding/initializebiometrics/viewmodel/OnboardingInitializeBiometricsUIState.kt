package de.ey.onboarding.initializebiometrics.viewmodel

import androidx.annotation.DrawableRes
import de.ey.opencontract.uicomponents.dialog.OCColorType

/**
 * State of the biometrics set-up screen. The texts come localized from the onboarding config; the
 * failure dialog is shown while [activateBiometricsFailDialog] is non-null.
 */
data class OnboardingInitializeBiometricsUIState(
    val title: String = "",
    val description: String = "",
    val activateBiometricsButton: String = "",
    val skipBiometricsButton: String = "",
    @DrawableRes val illustrationRes: Int? = null,
    @DrawableRes val infoIcon: Int? = null,
    val skipBiometryCheckBoxTitle: String = "",
    val skipBiometryCheckBox: Boolean = false,
    val showBiometryReInitializationInfo: Boolean = false,
    val activateBiometricsFailDialog: ActivateBiometricsFailDialogUiState? = null,
) {
    /**
     * A dialog without a secondary button has only the primary one.
     */
    data class ActivateBiometricsFailDialogUiState(
        val type: Type = Type.ACTIVATION_FAILED,
        val title: String,
        val text: String,
        val color: OCColorType,
        @DrawableRes val icon: Int,
        val primaryButton: String? = null,
        val secondaryButton: String? = null,
    ) {
        enum class Type { ACTIVATION_FAILED, NOT_ENROLLED }
    }
}
