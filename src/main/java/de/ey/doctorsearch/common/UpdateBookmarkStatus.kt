/*
 * Carries a bookmark state and whether to show a toast; both default to false.
 */
package de.ey.doctorsearch.common

data class UpdateBookmarkStatus(
    val showToast: Boolean = false, val bookmarkStatus: Boolean = false
)
