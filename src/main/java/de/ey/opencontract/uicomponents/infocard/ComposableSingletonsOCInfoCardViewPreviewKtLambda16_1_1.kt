/*
 * Semantics block for the large Image in ComposableSingletonsOCInfoCardViewPreviewKt8, restoring
 * the "Large icon description" label that clearAndSetSemantics removes there.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsOCInfoCardViewPreviewKtLambda16_1_1 :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "Large icon description"
    }
}
