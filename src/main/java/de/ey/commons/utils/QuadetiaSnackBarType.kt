package de.ey.commons.utils

/**
 * Marks snack bars that need their own look (QuadetiaSnackBarVisuals.type).
 */
enum class QuadetiaSnackBarType {
    SymptomCheckSnackBar,
}
