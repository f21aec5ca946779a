package de.quadetia.pro.eventcalendaraokplus.ui.details.view

import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A single top-level value, so every caller gets the same lambda instance.
 */
internal val eventDetailSemantics: SemanticsPropertyReceiver.() -> Unit = {
    SemanticsProperties_androidKt.a(this)
}
