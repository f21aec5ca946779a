/*
 * Applies accessibility semantics to the clear icon: a localized description read through the
 * given Context, the Button role, and a traversal-group flag.
 */
package de.ey.opencontract.uicomponents.textinput

import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role

internal class TrailingIconClearSemantics(
    private val context: Context
) :
    (SemanticsPropertyReceiver) -> Unit {

    /**
     * Runs in the receiver's scope, so the assignments below set properties on the semantics node
     * being built.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) = receiver.run {
        // String resource describing the delete entry action
        val text = context.getString(2131820580)
        contentDescription = text
        role = Role.Button
        // Makes accessibility services move through this node's children together before going on
        // to other nodes.
        isTraversalGroup = true
    }
}
