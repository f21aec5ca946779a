/*
 * Converts the plugin config's general error screen content into the UI config, localizing every
 * text field except the support email, which is copied as is. A missing screen or field becomes an
 * empty string, so the UI config never holds nulls.
 */
package de.ey.commons.data.mapper.error

import de.ey.commons.data.model.error.QuadetiaGeneralErrorPluginConfig
import de.ey.commons.ui.screens.generalerror.model.QuadetiaGeneralErrorUiConfig
import de.ey.opencontract.module.localization.localize

fun QuadetiaGeneralErrorPluginConfig.toUiConfig(): QuadetiaGeneralErrorUiConfig {
    val content = this.generalErrorScreen
    return QuadetiaGeneralErrorUiConfig(
        title = content?.title?.localize().orEmpty(),
        description = content?.description?.localize().orEmpty(),
        supportEmail = content?.supportEmail.orEmpty(),
        primaryButtonText = content?.primaryButtonText?.localize().orEmpty(),
        secondaryButtonText = content?.secondaryButtonText?.localize().orEmpty(),
        androidSnackBarText = content?.androidSnackBarText?.localize().orEmpty(),
        supportEmailAccessibilityText = content?.supportEmailAccessibilityText?.localize().orEmpty(),
    )
}
