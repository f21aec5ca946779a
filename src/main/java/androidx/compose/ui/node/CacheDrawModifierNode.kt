/*
 * Extends DrawModifierNode with a single abstract method that takes no arguments.
 */
package androidx.compose.ui.node

interface CacheDrawModifierNode : DrawModifierNode {
    fun T()
}
