package de.ey.scalablenavigation.ui.home.view

/**
 * Stateless singleton for a callback that must be supplied but has no effect.
 */
internal object DeeplinkErrorDialogNoOp : () -> Unit {
    override fun invoke() {
        // nothing to do
    }
}
