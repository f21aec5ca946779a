package de.ey.commons.data.mapper.error

import de.ey.commons.data.model.error.QuadetiaGeneralErrorPluginConfig
import de.ey.commons.ui.screens.generalerror.model.QuadetiaGeneralErrorUiConfig
import de.ey.opencontract.module.localization.resolveLocalizedString

/**
 * Any missing text, including a null generalErrorScreen, becomes an empty string. supportEmail is
 * copied without localization.
 */
fun QuadetiaGeneralErrorPluginConfig.toUiConfig(): QuadetiaGeneralErrorUiConfig {
    val content = this.generalErrorScreen
    return QuadetiaGeneralErrorUiConfig(
        title = content?.title?.resolveLocalizedString().orEmpty(),
        description = content?.description?.resolveLocalizedString().orEmpty(),
        supportEmail = content?.supportEmail.orEmpty(),
        primaryButtonText = content?.primaryButtonText?.resolveLocalizedString().orEmpty(),
        secondaryButtonText = content?.secondaryButtonText?.resolveLocalizedString().orEmpty(),
        androidSnackBarText = content?.androidSnackBarText?.resolveLocalizedString().orEmpty(),
        supportEmailAccessibilityText = content?.supportEmailAccessibilityText?.resolveLocalizedString().orEmpty(),
    )
}
