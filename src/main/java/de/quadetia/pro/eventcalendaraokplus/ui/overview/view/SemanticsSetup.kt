package de.quadetia.pro.eventcalendaraokplus.ui.overview.view

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block of the overview screen that applies the Android-specific
 * semantics property from [SemanticsProperties_androidKt].
 */
object SemanticsSetup : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Every call only forwards the receiver; the object holds no state, so one shared instance
     * serves all callers.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
