package de.ey.opencontract.uicomponents.dialog.preview

/**
 * Stateless singleton; every call returns Unit immediately with no effects.
 */
private object OCDialogSnapShotLambda17 : () -> Unit {
    override fun invoke() {
        // No-op: preview action for testing
    }
}
