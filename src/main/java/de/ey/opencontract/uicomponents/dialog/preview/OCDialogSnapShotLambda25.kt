package de.ey.opencontract.uicomponents.dialog.preview

/**
 * Stateless, so one instance is reused for every callback slot.
 */
private object OCDialogSnapShotLambda25 : () -> Unit {
    override fun invoke() {
        // No-op: preview action for testing
    }
}
