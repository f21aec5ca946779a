/*
 * Supplies the action content of a top bar row by handing off to one of two shared menu
 * composables, chosen by the top bar type. The two visibility flags are passed on as MutableState
 * objects. The chosen menu can therefore open and close itself, and every other holder of the same
 * state objects sees the change. Offset and width are read from their states on each invocation,
 * so this content recomposes whenever either value changes.
 */
package de.ey.challenge.common.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import de.ey.challenge.common.ChallengesTopMenus
import de.ey.challenge.configurations.ConnectionStatus
import de.ey.challenge.configurations.TopBarTypes
import de.ey.opencontract.uicomponents.contextmenu.OCContextMenuItem

// Goal reset and notification top bars show the three-dots menu; all other top bar types
// show the fitness tracker status menu.
internal class ChallengeMenuContent(
    private val topBarType: TopBarTypes,
    private val isContextMenuVisible: MutableState<Boolean>,
    private val isTrackerMenuVisible: MutableState<Boolean>,
    private val items: List<OCContextMenuItem>,
    private val onTrackerClick: () -> Unit,
    private val menus: ChallengesTopMenus,
    private val status: ConnectionStatus,
    private val onInfoClick: () -> Unit,
    private val onSettingsClick: () -> Unit,
    private val menuOffset: MutableState<DpOffset>,
    private val menuWidth: MutableState<Dp>
) : @Composable (RowScope.() -> Unit)
{
    @Composable
    override fun invoke(scope: RowScope)
    {
        if(topBarType == TopBarTypes.GoalReset || topBarType == TopBarTypes.NotificationsOverall)
        {
            // This branch receives no connection status and no info or settings callbacks. Null
            // fills the positional slot before menus.
            ChallengeCommonComposable.ThreeDotsMenu(
                isContextMenuVisible,
                isTrackerMenuVisible,
                items,
                menuOffset.value,
                menuWidth.value,
                topBarType,
                onTrackerClick,
                null,
                menus
            )
        }
        else
        {

            // Named arguments keep this call independent of parameter order. Status, onInfoClick
            // and onSettingsClick reach a menu only on this branch.
            ChallengeCommonComposable.FitnessTrackerStatusMenu(
                topBarType = topBarType,
                onTrackerClick = onTrackerClick,
                status = status,
                menus = menus,
                isContextMenuVisible = isContextMenuVisible,
                isTrackerMenuVisible = isTrackerMenuVisible,
                items = items,
                menuWidth = menuWidth.value,
                menuOffset = menuOffset.value,
                onInfoClick = onInfoClick,
                onSettingsClick = onSettingsClick
            )
        }

    }
}
