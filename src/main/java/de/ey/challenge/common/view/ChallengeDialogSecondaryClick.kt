/*
 * Click handler that runs the dismiss callback first, then the confirm callback.
 */
package de.ey.challenge.common.view

internal class ChallengeDialogSecondaryClick(private val onDismiss: () -> Unit, private val onConfirm: () -> Unit) : () -> Unit
{
    override fun invoke()
    {
        onDismiss()
        onConfirm()
    }
}
