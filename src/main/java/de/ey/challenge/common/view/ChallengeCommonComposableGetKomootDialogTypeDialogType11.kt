/*
 * Forwards each call to the stored callback, returning its Unit result.
 */
package de.ey.challenge.common.view

class ChallengeCommonComposableGetKomootDialogTypeDialogType11(
        private val greenPoint: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        return greenPoint()
    }
}
