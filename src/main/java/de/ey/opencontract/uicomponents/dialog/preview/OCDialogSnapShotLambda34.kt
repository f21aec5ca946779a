package de.ey.opencontract.uicomponents.dialog.preview

/**
 * Holds no state, so any number of calls has no effect.
 */
private object OCDialogSnapShotLambda34 : () -> Unit {
    override fun invoke() {
        // No-op: preview action for testing
    }
}
