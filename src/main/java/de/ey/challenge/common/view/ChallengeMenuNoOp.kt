/*
 * Stateless singleton callback that ignores the call and returns Unit.
 */
package de.ey.challenge.common.view

internal object ChallengeMenuNoOp : () -> Unit
{
    override fun invoke() = Unit
}
