package de.ey.opencontract.uicomponents.dialog.preview

/**
 * Carries no state, so repeated calls behave identically and do nothing.
 */
private object OCDialogSnapShotLambda21 : () -> Unit {
    override fun invoke() {
        // No-op: preview action for testing
    }
}
