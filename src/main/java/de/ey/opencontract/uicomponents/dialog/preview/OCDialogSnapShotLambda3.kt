package de.ey.opencontract.uicomponents.dialog.preview

/**
 * Carries no fields, so invoking it never alters any state.
 */
private object OCDialogSnapShotLambda3 : () -> Unit {
    override fun invoke() {
        // No-op: preview action for testing
    }
}
