/*
 * Builds the shared Compose parts of the challenge screens: a top bar whose actions depend on a
 * TopBarTypes value and a connection status, a general challenge dialog, and a Komoot dialog that
 * is either an info card or a radio list. ChallengeMenu creates the context-menu state and hands
 * it down through FitnessTrackerStatusMenu to ThreeDotsMenu, which opens and closes the
 * OCContextMenu by writing to that shared MutableState. Both dialog functions build a list of
 * button composables and pass it to showDialog. The Komoot primary button reads the same
 * ChallengeDetailUIState that chose the dialog mode, so the button's action matches the mode on
 * screen. Apart from the context-menu flags, every state change is left to the callbacks that
 * callers pass in.
 */
package de.ey.challenge.common.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.TopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import de.ey.challenge.R
import de.ey.challenge.challengedetail.model.KomootDifficultyLevel
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState
import de.ey.challenge.common.ChallengesTopMenus
import de.ey.challenge.configurations.ChallengeDialogTypes
import de.ey.challenge.configurations.ConnectionStatus
import de.ey.challenge.configurations.KomootDialogType
import de.ey.challenge.configurations.TopBarTypes
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.contextmenu.OCContextMenu
import de.ey.opencontract.uicomponents.contextmenu.OCContextMenuItem
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.opencontract.uicomponents.infocard.ButtonConfig

object ChallengeCommonComposable {

    @Composable
    fun DialogKomootPrimaryButton(
        state: ChallengeDetailUIState,
        onConfirm: () -> Unit,
        onDifficultySelected: (KomootDifficultyLevel) -> Unit,
        onDialogVisibilityChange: (Boolean) -> Unit
    ) {
        // The label and test tag are chosen together from the active dialog type. Because this
        // when is used as a value, its two branches must cover every KomootDialogType; a new type
        // would need a branch here and in the click handler below.
        val (buttonText, testTag) = when (state.komoot.activeDialogType) {
            KomootDialogType.DialogRedirectToKomoot -> {
                state.komoot.activeDialogType.primaryButtonText to "DialogKomootRedirectButtonOk"
            }
            KomootDialogType.DialogChangeActiveDifficultyLevel -> {
                state.komoot.activeDialogType.primaryButtonText to "DialogKomootDifficultyLevelUpdateButtonOk"
            }
        }

        // Closing happens after the type-specific callback in both cases, so a caller that reads
        // state in onConfirm or onDifficultySelected still sees the dialog as open.
        OCButton(
            onClick = {
                when (state.komoot.activeDialogType) {
                    KomootDialogType.DialogRedirectToKomoot -> onConfirm()
                    // This sends the level of the row picked in the radio list (its index comes in
                    // through onDifficultyLevelSelected); with no row picked, the active level.
                    KomootDialogType.DialogChangeActiveDifficultyLevel -> onDifficultySelected(state.komoot.difficultyLevels.getOrNull(state.komoot.selectedDifficultyLevelIndex)?.level ?: state.komoot.activeDifficultyLevel)
                }
                onDialogVisibilityChange(false)
            },
            modifier = Modifier
                .fillMaxWidth()
                .testTag(testTag),
            type = Primary,
            text = buttonText
        )
    }

    @Composable
    fun statusIcon(status: ConnectionStatus): Painter {
        // Maps a connection status to its top-bar icon: CONNECTED and ALL_CONNECTED share one
        // drawable, HALF_CONNECTED uses the trophy drawable, and DISCONNECTED and any other value
        // fall back to the disconnect drawable.
        return when(status){
            ConnectionStatus.DISCONNECTED -> painterResource(id = R.drawable.issue_disconnect)
            ConnectionStatus.CONNECTED, ConnectionStatus.ALL_CONNECTED -> painterResource(id = R.drawable.issue_connect)
            ConnectionStatus.HALF_CONNECTED -> painterResource(id = R.drawable.issue_trophy)
            else -> painterResource(id = R.drawable.issue_disconnect)

        }
    }

    /**
     * Shows a dialog built from one ChallengeDialogTypes entry, with the primary and secondary
     * buttons always present and a cancel button added only in some cases. The list order sets the
     * order of the buttons in the dialog.
     */
    @Composable
    fun ChallengeDialog(
        showDialog: Boolean,
        challengeDialogTypes: ChallengeDialogTypes,
        buttonPrimary: () -> Unit,
        buttonSecondary: () -> Unit,
        buttonCancel: () -> Unit,
        showSecondary: Boolean = false
    ) {
        val content = OCDialogContentStyle.Content(
            challengeDialogTypes.title,
            challengeDialogTypes.description,
            false
        )
        // Bubble dialogs take their icon from the dialog type but always use yellow and the
        // top-left bubble position; every other type gets the plain basic dialog.
        val dialogType = if (challengeDialogTypes.isBubble) {
            OCDialogType.Bubble(
                iconBubble = challengeDialogTypes.icon,
                colorBubble = OCColorType.Yellow,
                positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT
            )
        } else {
            OCDialogType.Basic
        }
        // The first four dialog types always get a cancel button, the fifth only together with the secondary button
        val showCancel = when (challengeDialogTypes.ordinal) {
            0, 1, 2, 3 -> true
            // For example, the entry with ordinal 4 and showSecondary false gets no cancel button,
            // while any ordinal of 5 or more never gets one. Reordering the enum would change
            // which dialogs get a cancel button.
            4 -> showSecondary
            else -> false
        }
        showDialog(
            isVisible = showDialog,
            dialogType = dialogType,
            contentStyle = content,
            list = buildList<@Composable (() -> Unit) -> Unit> {
                // Each entry receives a lambda from showDialog and forwards it as `it` to the
                // content builder, so the builder can call it.
                add { ChallengeDialogPrimaryContent(challengeDialogTypes, buttonPrimary)(it) }
                add { ChallengeDialogSecondaryContent(challengeDialogTypes, challengeDialogTypes.isDismissible, buttonSecondary)(it) }
                if (showCancel) {
                    add { ChallengeDialogTertiaryContent(challengeDialogTypes, buttonCancel)(it) }
                }
            },
            onDismiss = buttonCancel
        )
    }

    /**
     * Renders the challenge top bar with an empty title and all content in the actions slot. The
     * context menu is given one item, the title of the bar type, shown in the menu title colour.
     */
    @Composable
    fun ChallengeMenu(
        topBarTypes: TopBarTypes,
        status: ConnectionStatus? = ConnectionStatus.DISCONNECTED,
        actionCommon: () -> Unit,
        onClickMenu: (() -> Unit)? = {},
        actionReset: () -> Unit,
        menus: ChallengesTopMenus? = null
    ){
        val items = listOf(
        OCContextMenuItem(
            text = topBarTypes.title,
            itemColor = OCTheme.colors.contextMenuItemTitleColor
        )
    )

        // Only the visibility flag uses rememberSaveable, so an open menu survives recreation of
        // the activity, while the flags below reset to their start values.
        val isContextMenuVisible = rememberSaveable { mutableStateOf(false) }
        // Both values start at zero. They are passed on as the `elevation` and `color` parameters,
        // which ThreeDotsMenu later uses as the menu's anchor height and offset.
        val target = remember { mutableStateOf(0.dp) }
        val popupOffset = remember { mutableStateOf(DpOffset.Zero) }
        val expanded = remember { mutableStateOf(false) }
        val color = OCTheme.colors.topBarBackgroundColor
        TopAppBar(
            title = {},
            actions = {
                FitnessTrackerStatusMenu(
                    topBarTypes = topBarTypes,
                    actionCommon = actionCommon,
                    status = status,
                    menus = menus,
                    isContextMenuVisible = isContextMenuVisible,
                    expanded = expanded,
                    items = items,
                    color = popupOffset.value,
                    elevation = target.value,
                    actionReset = actionReset,
                    onClickMenu = onClickMenu
                )
            },
            backgroundColor = color,
            elevation = 0.dp
        )
    }

    /**
     * Shows the Komoot dialog in one of two modes, chosen by activeDialogType: a radio list for
     * changing the difficulty level, or an info card describing the current sport type and
     * difficulty.
     */
    @Composable
    fun DialogKomoot(
        showDialog: Boolean,
        onTapDialogBackground: () -> Unit,
        challengeDetailUIState: ChallengeDetailUIState,
        onCLickRedirectToKomoot: () -> Unit,
        onClickChangeActiveDifficultyLevel: () -> Unit,
        onClickSetActiveDifficultyLevel: (KomootDifficultyLevel) -> Unit,
        onDifficultyLevelSelected: (Int) -> Unit,
        dismissDialog: (Boolean) -> Unit
    ) {
        val komootState = challengeDetailUIState.komoot
        val dialogContent = komootState.activeDialogType
        val currentDifficulty = komootState.activeDifficultyLevel
        val hikeDifficulties = komootState.difficultyLevels

        val dialogType = when (komootState.activeDialogType) {
            KomootDialogType.DialogChangeActiveDifficultyLevel -> {
             // A level whose label is null still gets a row, shown as an empty string, so row
             // indices stay aligned with difficultyLevels.
             val items = hikeDifficulties.map { it.label ?: "" }
            // A choice already made in the list takes priority. Otherwise the row matching the
            // active level is preselected. For example, with levels [easy, medium, hard], active
            // medium and index -1, row 1 is preselected. If the active level is not in the list,
            // indexOfFirst gives -1.
            val preSelectedPosition = if (komootState.selectedDifficultyLevelIndex != -1 ) {
                komootState.selectedDifficultyLevelIndex
            } else {
                hikeDifficulties.indexOfFirst { it.level == currentDifficulty }
            }
                OCDialogType.RadioList(
                    itemList = items,
                    defaultSelectionIndex = preSelectedPosition,
                    onItemClick = { onDifficultyLevelSelected(it) }
                )
        }
            else -> {
                // Texts are picked by the position of the sport type and of the difficulty level in their enums
                val sportTypeText = when (komootState.activeSportType.ordinal) {
                    0 -> dialogContent.firstSportTypeText
                    1 -> dialogContent.secondSportTypeText
                    else -> dialogContent.thirdSportTypeText
                }
                // For example, an activeSportType with ordinal 2 and a difficulty with ordinal 0
                // produce the third sport text, a newline, then the first difficulty text. Any
                // ordinal above 2 also falls back to the third text.
                val difficultyLevelText = when (currentDifficulty.ordinal) {
                    0 -> dialogContent.firstDifficultyLevelText
                    1 -> dialogContent.secondDifficultyLevelText
                    else -> dialogContent.thirdDifficultyLevelText
                }
                OCDialogType.InfoCard(
                    modifier =  Modifier.testTag("DialogKomootRedirectButtonToDialogDifficultyLevelUpdate"),
                    title = dialogContent.infoCardTitle,
                    description = sportTypeText + "\n" + difficultyLevelText,
                    caption = null,
                    buttonText = ButtonConfig(
                        text = dialogContent.infoCardButtonText
                    ),
                    onClick = { onClickChangeActiveDifficultyLevel() }
                )
            }
        }

        val content = OCDialogContentStyle.Content(
            dialogContent.title,
            dialogContent.description,
            false
        )
        showDialog(
            isVisible = showDialog,
            dialogType = dialogType,
            contentStyle = content,
            list = buildList<@Composable (() -> Unit) -> Unit> {
                // The primary entry ignores the lambda that showDialog passes in. The button
                // closes the dialog itself by calling dismissDialog(false) after its action.
                add {
                    DialogKomootPrimaryButton(
                        challengeDetailUIState,
                        onCLickRedirectToKomoot,
                        onClickSetActiveDifficultyLevel,
                        dismissDialog
                    )
                }
                add { DialogKomootCancelButton(challengeDetailUIState, dismissDialog)(it) }
            },
            onDismiss = onTapDialogBackground
        )
    }

    /**
     * Chooses the action icons shown for each bar type. The color and elevation parameters carry
     * the menu offset and anchor height and are passed on unchanged to ThreeDotsMenu.
     */
    @Composable
    fun FitnessTrackerStatusMenu(
        topBarTypes: TopBarTypes,
        actionCommon: () -> Unit,
        status: ConnectionStatus? = ConnectionStatus.DISCONNECTED,
        menus: ChallengesTopMenus? = null,
        isContextMenuVisible: MutableState<Boolean>,
        expanded: MutableState<Boolean>,
        items: List<OCContextMenuItem>,
        color: DpOffset,
        elevation: Dp,
        actionReset: () -> Unit,
        onClickMenu: (() -> Unit)? = {}
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // CHALLENGE_ERROR, HELP and the two reset types show the three-dots menu.
            when (topBarTypes) {
                TopBarTypes.TRACKER_DEFAULT, TopBarTypes.FitnessTracker, TopBarTypes.FitnessTrackerAndNotificationsOverall -> {
                    // A null status is shown as DISCONNECTED, and tapping the icon runs
                    // actionCommon.
                    Image(
                        painter  = statusIcon(status ?: ConnectionStatus.DISCONNECTED),
                        contentDescription = null,
                        modifier = Modifier.clickable { actionCommon() }
                    )
                    // Of the three tracker types, only this one also gets the three-dots menu
                    // beside the status icon.
                    if (topBarTypes == TopBarTypes.FitnessTrackerAndNotificationsOverall) {
                        ThreeDotsMenu(isContextMenuVisible, expanded, items, color, elevation, topBarTypes, actionCommon, actionReset, menus)
                    }
                }
                TopBarTypes.CHALLENGE_MENU -> {
                    Image(
                        painter = painterResource(id = topBarTypes.icon),
                        contentDescription = null,
                        modifier = Modifier.clickable { actionCommon() }
                    )
                }

                TopBarTypes.CHALLENGE_ERROR -> {
                    Image(
                        painter = painterResource(id = topBarTypes.icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = OCTheme.dimens.spacing8)
                            .clickable { actionCommon() }
                    )
                    ThreeDotsMenu(
                        isContextMenuVisible = isContextMenuVisible,
                        expanded = expanded,
                        items = items,
                        color = color,
                        elevation = elevation,
                        topBarTypes = topBarTypes,
                        actionCommon = actionCommon,
                        actionReset = actionReset,
                        menus = menus
                    )
                }
                TopBarTypes.GoalReset, TopBarTypes.FoodPreferenceReset -> ThreeDotsMenu(isContextMenuVisible, expanded, items, color, elevation, topBarTypes, actionCommon, actionReset, menus)
                TopBarTypes.HELP ->  {
                    // This button has no content of its own; a tap calls onClickMenu only when the
                    // caller passed a non-null lambda.
                    IconButton(
                        onClick = { onClickMenu?.invoke() }
                    ) {
                    }
                    ThreeDotsMenu(
                        isContextMenuVisible = isContextMenuVisible,
                        expanded = expanded,
                        items = items,
                        color = color,
                        elevation = elevation,
                        topBarTypes = topBarTypes,
                        actionCommon = actionCommon,
                        actionReset = actionReset,
                        menus = menus
                    )
                }
                else -> {
                    // Bar types without actions get an empty 48 dp box, so the top bar keeps the
                    // same size.
                    Box(
                        modifier = Modifier
                            .size(OCTheme.dimens.spacing48)
                    )
                }
            }
        }
    }

    @Composable
    fun ThreeDotsMenu(
        isContextMenuVisible: MutableState<Boolean>,
        expanded: MutableState<Boolean>,
        items: List<OCContextMenuItem>,
        color: DpOffset,
        elevation: Dp,
        topBarTypes: TopBarTypes,
        actionCommon: () -> Unit,
        actionReset: () -> Unit,
        menus: ChallengesTopMenus? = null
    ) {
        // A tap sets both flags. OCContextMenu reads isContextMenuVisible, so that flag alone
        // controls whether the menu is shown, and the two callbacks below set it back to false.
        IconButton(
            onClick = {
                isContextMenuVisible.value = true
                expanded.value = true
            }
        ) {
            // The icon content is built from menus and is called right away inside the button.
            ChallengeCommonComposableThreeDotsMenu2(menus)()
        }

        OCContextMenu(
            dropdownItems = items,
            isVisible = isContextMenuVisible,
            offset = color,
            anchorHeight = elevation.value,
            onDismissRequest = { isContextMenuVisible.value = false },
            onItemClick = {
                isContextMenuVisible.value = false
                if (topBarTypes == TopBarTypes.HELP) actionCommon() else actionReset()
            }
        )
    }
}
