package de.ey.opencontract.uicomponents.dialog.preview

/**
 * Single shared instance; repeated invocation changes no state at all.
 */
private object OCDialogSnapShotLambda28 : () -> Unit {
    override fun invoke() {
        // No-op: preview action for testing
    }
}
