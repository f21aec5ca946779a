/*
 * No-argument callback, usable as () -> Unit, whose invoke has no effect.
 */
package de.ey.opencontract.uicomponents.infocard

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsOCInfoCardViewPreviewKtLambda19_1_1 :
    Function0<Unit> {
    override fun invoke() {
    }
}
