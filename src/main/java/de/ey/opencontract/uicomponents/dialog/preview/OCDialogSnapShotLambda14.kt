package de.ey.opencontract.uicomponents.dialog.preview

/**
 * Shared stateless instance; invoking it any number of times changes nothing.
 */
private object OCDialogSnapShotLambda14 : () -> Unit {
    override fun invoke() {
        // No-op: preview action for testing
    }
}
