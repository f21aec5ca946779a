/*
 * Converts a network error config response into the UI model by resolving each of its seven
 * localized fields into a plain string.
 */
package de.ey.commons.data.model

import de.ey.commons.ui.model.NetworkErrorUiConfig
import de.ey.opencontract.module.localization.resolveLocalizedString

fun NetworkErrorConfigResponse.toNetworkErrorUiConfig(): NetworkErrorUiConfig {
    // A null networkErrorConfig or null field skips resolution, and orEmpty turns the result into
    // an empty string, so no UI field is null. Each resolve call passes null for both arguments.
    return NetworkErrorUiConfig(
        dismissButtonTitle = networkErrorConfig?.dismissButtonTitle?.resolveLocalizedString(null, null).orEmpty(),
        genericExceptionDescription = networkErrorConfig?.genericExceptionDescription?.resolveLocalizedString(null, null).orEmpty(),
        genericExceptionTitle = networkErrorConfig?.genericExceptionTitle?.resolveLocalizedString(null, null).orEmpty(),
        networkExceptionDescription = networkErrorConfig?.networkExceptionDescription?.resolveLocalizedString(null, null).orEmpty(),
        networkExceptionTitle = networkErrorConfig?.networkExceptionTitle?.resolveLocalizedString(null, null).orEmpty(),
        unAuthorizedExceptionDescription = networkErrorConfig?.unAuthorizedExceptionDescription?.resolveLocalizedString(null, null).orEmpty(),
        unAuthorizedExceptionTitle = networkErrorConfig?.unAuthorizedExceptionTitle?.resolveLocalizedString(null, null).orEmpty(),
    )
}
