package de.ey.doctorsearch.searchmodal.view

/**
 * Shared callback that does nothing.
 */
internal object NoOpAction : () -> Unit {
    /**
     * This is a single shared object, so every caller gets the same instance and no new lambda is
     * made.
     */
    override fun invoke() = Unit
}
