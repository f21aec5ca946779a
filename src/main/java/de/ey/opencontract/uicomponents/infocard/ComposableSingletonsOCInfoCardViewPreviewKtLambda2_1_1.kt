/*
 * Semantics block, usable as a (SemanticsPropertyReceiver) -> Unit, whose only effect is setting
 * the content description to "Large icon description".
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsOCInfoCardViewPreviewKtLambda2_1_1 :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "Large icon description"
    }
}
