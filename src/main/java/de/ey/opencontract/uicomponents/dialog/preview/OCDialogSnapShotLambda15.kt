package de.ey.opencontract.uicomponents.dialog.preview

/**
 * Holds no fields, so a single object instance covers every use.
 */
private object OCDialogSnapShotLambda15 : () -> Unit {
    override fun invoke() {
        // No-op: preview action for testing
    }
}
