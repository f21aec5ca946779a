package de.ey.opencontract.uicomponents.dialog.preview

/**
 * Holds nothing, so every invocation returns Unit without side effects.
 */
private object OCDialogSnapShotLambda26 : () -> Unit {
    override fun invoke() {
        // No-op: preview action for testing
    }
}
