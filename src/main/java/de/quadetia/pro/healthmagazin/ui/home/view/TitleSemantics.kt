package de.quadetia.pro.healthmagazin.ui.home.view

import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object TitleSemantics : (SemanticsPropertyReceiver) -> Unit {

    /**
     * Holds no state, so one shared object serves every title node.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        SemanticsProperties_androidKt.a(receiver)
    }
}
