package de.ey.opencontract.uicomponents.dialog.preview

/**
 * One stateless instance is shared by all callers of this callback.
 */
private object OCDialogSnapShotLambda20 : () -> Unit {
    override fun invoke() {
        // No-op: preview action for testing
    }
}
