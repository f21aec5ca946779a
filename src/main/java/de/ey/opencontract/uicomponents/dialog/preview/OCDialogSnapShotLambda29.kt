package de.ey.opencontract.uicomponents.dialog.preview

/**
 * Stateless object, so every caller can share this one instance.
 */
private object OCDialogSnapShotLambda29 : () -> Unit {
    override fun invoke() {
        // No-op: preview action for testing
    }
}
