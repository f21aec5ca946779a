package de.ey.commons.ui.screens.error

/**
 * Implemented by QuadetiaErrorDialogRepositoryImpl, which the view model injects directly.
 */
interface QuadetiaErrorDialogRepository
