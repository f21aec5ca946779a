package de.ey.opencontract.uicomponents.dialog.preview

/**
 * A single shared instance suffices because invoking it changes nothing.
 */
private object OCDialogSnapShotLambda18 : () -> Unit {
    override fun invoke() {
        // No-op: preview action for testing
    }
}
