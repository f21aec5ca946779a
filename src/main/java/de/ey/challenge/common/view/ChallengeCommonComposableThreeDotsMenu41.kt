/*
 * Handles a context menu item selection by first closing the menu. It then runs an action chosen
 * by the top bar type; the selected item is ignored.
 */
package de.ey.challenge.common.view

import androidx.compose.runtime.MutableState
import de.ey.challenge.configurations.TopBarTypes
import de.ey.opencontract.uicomponents.contextmenu.OCContextMenuItem

class ChallengeCommonComposableThreeDotsMenu41(
        private val menuOpen: MutableState<Boolean>,
        private val types: TopBarTypes,
        private val challengePageTopBar: (() -> Unit)?,
        private val scrollToTop: () -> Unit,
) : (OCContextMenuItem) -> Unit {
    override fun invoke(item: OCContextMenuItem) {
        menuOpen.value = false
        when (types.ordinal) {
            // Only ordinal 3 runs challengePageTopBar, and nothing happens if it is null. Every
            // other type scrolls to top.
            3 -> challengePageTopBar?.invoke()
            else -> scrollToTop()
        }
        return
    }
}
