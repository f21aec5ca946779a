package de.ey.opencontract.uicomponents.dialog.preview

/**
 * Shared singleton with no fields; calling it has no observable effect.
 */
private object OCDialogSnapShotLambda24 : () -> Unit {
    override fun invoke() {
        // No-op: preview action for testing
    }
}
