package de.ey.opencontract.uicomponents.dialog.preview

/**
 * One stateless instance is shared; each call returns immediately.
 */
private object OCDialogSnapShotLambda33 : () -> Unit {
    override fun invoke() {
        // No-op: preview action for testing
    }
}
