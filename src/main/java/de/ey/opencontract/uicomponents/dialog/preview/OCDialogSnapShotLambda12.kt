package de.ey.opencontract.uicomponents.dialog.preview

/**
 * Stateless singleton, so callers may reuse it freely without any setup.
 */
private object OCDialogSnapShotLambda12 : () -> Unit {
    override fun invoke() {
        // No-op: preview action for testing
    }
}
