/*
 * Passes each Int argument unchanged to the stored one-parameter callback.
 */
package de.ey.challenge.common.view

class ChallengeCommonComposableGetKomootDialogTypeDialogType41(
        private val greenPoint: (Int) -> Unit,
) : (Int) -> Unit {
    override fun invoke(int: Int) {
        return greenPoint(int)
    }
}
