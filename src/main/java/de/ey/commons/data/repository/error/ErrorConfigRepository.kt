/*
 * Contract supplying the UI configuration for the general error screen.
 */
package de.ey.commons.data.repository.error

import de.ey.commons.ui.screens.generalerror.model.QuadetiaGeneralErrorUiConfig

interface ErrorConfigRepository {
    fun getGeneralErrorUiConfig(): QuadetiaGeneralErrorUiConfig
}
