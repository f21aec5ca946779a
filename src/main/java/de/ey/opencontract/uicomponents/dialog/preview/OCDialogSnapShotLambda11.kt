package de.ey.opencontract.uicomponents.dialog.preview

/**
 * One shared instance serves every caller, since it holds no state.
 */
private object OCDialogSnapShotLambda11 : () -> Unit {
    override fun invoke() {
        // No-op: preview action for testing
    }
}
