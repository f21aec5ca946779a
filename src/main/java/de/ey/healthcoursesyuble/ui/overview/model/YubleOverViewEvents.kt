package de.ey.healthcoursesyuble.ui.overview.model

/**
 * Sealed, so a when over these events needs no else branch.
 */
sealed interface YubleOverViewEvents {
    /**
     * Represents the Snackbar event.
     */
    object ShowSnackBar : YubleOverViewEvents
}
