package de.ey.opencontract.uicomponents.dialog.preview

private object OCDialogSnapShotLambda30Action : (Int) -> Unit {
    /**
     * The Int argument is accepted to fit the signature, then ignored.
     */
    override fun invoke(p1: Int) {
        // No-op: preview action for testing
    }
}
