package de.quadetia.pro.vorsorgekompass.ui.createplan.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Used with clearAndSetSemantics: removes the node's semantics without adding new ones.
internal val emptySemantics: SemanticsPropertyReceiver.() -> Unit = {}
