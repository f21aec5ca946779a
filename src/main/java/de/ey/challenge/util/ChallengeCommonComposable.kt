/*
 * Shared Compose UI for the challenge screens: a top bar whose actions depend on a TopBarTypes
 * value, a confirmation dialog built from ChallengeDialogTypes, and a two-mode dialog built from
 * the komoot part of ChallengeDetailUIState. ChallengeMenu builds one context-menu item and
 * remembers the menu state. It hands both to the private ThreeDotsMenu, which shows OCContextMenu
 * and sends the item click to either the common or the reset callback. Both dialogs render through
 * OCDialog, and each button in their content column calls the content lambda's onDismiss alongside
 * the caller's callback. The dialogs hold no visibility state of their own: the caller's `visible`
 * flag goes straight to OCDialog as showDialog.
 */
package de.ey.challenge.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import de.ey.challenge.challengedetail.model.KomootDifficultyLevel
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState
import de.ey.challenge.configurations.ChallengeDialogTypes
import de.ey.challenge.configurations.ConnectionStatus
import de.ey.challenge.configurations.TopBarTypes
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.contextmenu.OCContextMenu
import de.ey.opencontract.uicomponents.contextmenu.OCContextMenuItem
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialog
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.Position
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.infocard.ButtonConfig
import de.ey.opencontract.uicomponents.textbutton.OCTextButton

/**
 * Holds no state of its own. Every composable gets its data and callbacks as parameters, except
 * ChallengeMenu, which remembers its menu state across recompositions.
 */
object ChallengeCommonComposable {

    /**
     * Draws an overflow icon button and the context menu it opens. The first state drives the
     * menu's visibility and is shared with OCContextMenu. ChallengeMenu passes its saveable state
     * here and its plain remembered state as toggleState.
     */
    @Composable
    private fun ThreeDotsMenu(
        menuVisible: MutableState<Boolean>,
        toggleState: MutableState<Boolean>,
        menuItems: List<OCContextMenuItem>,
        offset: DpOffset,
        elevation: Dp,
        topBarType: TopBarTypes,
        onPrimaryClick: () -> Unit,
        onSecondaryClick: (() -> Unit)?
    ) {
        // The tap sets visibility to true instead of toggling it, so tapping again while the menu
        // is open keeps it open. Only the menu's own callbacks close it.
        IconButton(
            onClick = {
                menuVisible.value = true
                toggleState.value = !toggleState.value
            }
        ) {
            Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
        }

        // Both lambdas close the menu by clearing the shared visibility state. The second one also
        // runs an action, so choosing the item both closes the menu and triggers a callback.
        OCContextMenu(
            menuItems,
            menuVisible,
            offset,
            elevation,
            { menuVisible.value = false },
            {
                menuVisible.value = false
                // Only the top bar type with ordinal 2 routes its menu item to the secondary action
                when (topBarType.ordinal) {
                    // When onSecondaryClick is null, the ?. call does nothing and the click only
                    // closes the menu.
                    2 -> onSecondaryClick?.invoke()
                    else -> onPrimaryClick()
                }
            }
        )
    }

    /**
     * Builds a dialog whose title, description and button texts all come from the given
     * ChallengeDialogTypes value. Two buttons always appear, and a third cancel text button
     * appears only for some types. buttonCancel is also passed to OCDialog as its onDismiss.
     */
    @Composable
    fun ChallengeDialog(
        visible: Boolean,
        challengeDialogTypes: ChallengeDialogTypes,
        buttonPrimary: () -> Unit,
        buttonSecondary: () -> Unit,
        buttonCancel: () -> Unit
    ) {
        // hasBubble picks the dialog variant. When true, bubbleContent is shown as a yellow bubble
        // at the top-left position; otherwise the basic dialog is used.
        OCDialog(
            showDialog = visible,
            dialogType = if (challengeDialogTypes.hasBubble)
                OCDialogType.Bubble(
                    challengeDialogTypes.bubbleContent,
                    OCColorType.Yellow,
                    Position.TOP_LEFT
                )
            else OCDialogType.Basic,
            onDismiss = buttonCancel,
            dialogContentStyle = OCDialogContentStyle.Content(
                title = challengeDialogTypes.title,
                description = challengeDialogTypes.description
            ),
            content = { onDismiss: () -> Unit ->
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // Each button calls the onDismiss handed to the content lambda first and the
                    // caller's callback second, so the dialog is asked to close before the primary
                    // or secondary action runs.
                    OCButton(
                        onClick = {
                            onDismiss()
                            buttonPrimary()
                        },
                        modifier = Modifier
                            .fillMaxWidth(1f),
                        buttonType = Primary,
                        text = challengeDialogTypes.primaryButtonText
                    )
                    // Spaced below the primary button by the theme's buttonSpacing.
                    OCButton(
                        onClick = {
                            onDismiss()
                            buttonSecondary()
                        },
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(top = OCTheme.dimens.buttonSpacing),
                        buttonType = Secondary,
                        text = challengeDialogTypes.secondaryButtonText
                    )
                    // Only these four dialog types get a visible cancel button. For every other
                    // type, buttonCancel is reachable only through the onDismiss passed to
                    // OCDialog.
                    if (challengeDialogTypes == ChallengeDialogTypes.NoTrackerButOtherChallenges ||
                        challengeDialogTypes == ChallengeDialogTypes.NoTrackerButKomootChallenges ||
                        challengeDialogTypes == ChallengeDialogTypes.SomeTrackersButKomootChallenges ||
                        challengeDialogTypes == ChallengeDialogTypes.KomootTrackerButOtherChallenges
                    ) {
                        // The Box and the inner Column centre the text button horizontally beneath
                        // the secondary button, with the same theme spacing above it.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .padding(top = OCTheme.dimens.buttonSpacing),
                            contentAlignment = Alignment.Center) {
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally) {
                                OCTextButton(
                                    onClick = {
                                        onDismiss()
                                        buttonCancel()
                                    },
                                    modifier = Modifier
                                        .align(Alignment.CenterHorizontally),
                                    text = challengeDialogTypes.cancelButtonText
                                )
                            }
                        }
                    }
                }
            },
        )
    }

    /**
     * Draws a flat top app bar with an empty title, so only the actions area carries content. What
     * those actions are depends on topBarTypes. status is read only in the first ordinal branch,
     * and its default is DISCONNECTED.
     */
    @Composable
    fun ChallengeMenu(
        topBarTypes: TopBarTypes,
        status: ConnectionStatus? = ConnectionStatus.DISCONNECTED,
        actionCommon: () -> Unit,
        actionReset: () -> Unit
    ) {
        // The one menu item shown by ThreeDotsMenu. Its label is the top bar type's title. What a
        // click on it does is decided in ThreeDotsMenu, not here.
        val items = listOf(
            OCContextMenuItem(
                label = topBarTypes.title,
                color = OCTheme.colors.menuItemText,
                icon = {
                    if (topBarTypes != TopBarTypes.InfoAndChallengeReset) {
                        Icon(painter = painterResource(topBarTypes.icon), contentDescription = null)
                    }
                }
            )
        )
        // These two values go to ThreeDotsMenu as the menu offset and the elevation. Nothing in
        // this function changes them, so the menu opens at DpOffset.Zero with 0.dp.
        val managerOffset = remember { mutableStateOf(0.dp) }
        val offset = remember { mutableStateOf(DpOffset.Zero) }
        // rememberSaveable keeps the open or closed state of the menu through configuration
        // changes. The plain remember on the next line does not, and resets when the activity is
        // recreated.
        val isContextMenuVisible = rememberSaveable { mutableStateOf(false) }
        val menuVisible = remember { mutableStateOf(false) }

        TopAppBar(
            title = {},
            actions = {
                if (topBarTypes == TopBarTypes.GoalReset || topBarTypes == TopBarTypes.FoodPreferenceReset) {
                    ThreeDotsMenu(isContextMenuVisible,
                        menuVisible,
                        items,
                        offset.value,
                        managerOffset.value,
                        topBarTypes,
                        actionCommon,
                        null)
                } else {
                    // Every other type is laid out by its ordinal. Ordinals above 2 leave the row
                    // empty.
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically) {
                        when (topBarTypes.ordinal) {
                            0 -> {
                                // Icon reflecting the tracker connection state
                                val icon = when (status?.ordinal) {
                                    // Status ordinals 0 and 3 share the same drawable id. A null
                                    // status matches no branch and throws
                                    // NoWhenBranchMatchedException, so callers must pass a
                                    // non-null status when this branch is taken.
                                    0 -> 2131230812
                                    1 -> 2131230811
                                    2 -> 2131231467
                                    3 -> 2131230812
                                    else -> throw NoWhenBranchMatchedException()
                                }
                                // A tap on the status image calls actionCommon.
                                Image(
                                    contentDescription = null,
                                    painter = painterResource(icon),
                                    modifier = Modifier.clickable { actionCommon() }
                                )
                            }

                            // Shows only the type's own icon, which calls actionCommon when
                            // tapped.
                            1 -> {
                                Image(
                                    contentDescription = null,
                                    painter = painterResource(topBarTypes.icon),
                                    modifier = Modifier.clickable { actionCommon() }
                                )
                            }

                            // Shows the icon with extra top padding, followed by the overflow
                            // menu. Tapping the icon calls actionCommon. Because ThreeDotsMenu
                            // sends ordinal 2 to its secondary action, opening the menu and
                            // choosing the item closes it and calls actionReset.
                            2 -> {
                                Image(
                                    contentDescription = null,
                                    painter = painterResource(topBarTypes.icon),
                                    modifier = Modifier
                                        .padding(top = OCTheme.dimens.iconTopPadding)
                                        .clickable { actionCommon() }
                                )
                                ThreeDotsMenu(isContextMenuVisible,
                                    menuVisible,
                                    items,
                                    offset.value,
                                    managerOffset.value,
                                    topBarTypes,
                                    actionCommon,
                                    actionReset)
                            }

                            else -> {}
                        }
                    }
                }
            },
            backgroundColor = OCTheme.colors.topBarBackground,
            elevation = 0.dp
        )
    }

    /**
     * Shows one of two dialog modes, chosen by the ordinal of komoot.dialogType. Mode 0 is an info
     * card that sums up the current sport type and difficulty. Mode 1 is a radio list of
     * difficulties. The primary button either calls the redirect callback or commits the chosen
     * level, and dismissal goes to onDialogDismiss.
     */
    @Composable
    fun DialogKomoot(
        visible: Boolean,
        onDialogDismiss: () -> Unit,
        challengeDetailUIState: ChallengeDetailUIState,
        onCLickRedirectToKomoot: () -> Unit,
        onClickChangeActiveDifficultyLevel: () -> Unit,
        onClickSetActiveDifficultyLevel: (KomootDifficultyLevel) -> Unit,
        onDifficultyLevelSelected: (Int) -> Unit
    ) {
        val komootDialog = challengeDetailUIState.komoot

        OCDialog(
            showDialog = visible,
            onDismiss = onDialogDismiss,
            dialogType = when (komootDialog.dialogType.ordinal) {
                0 -> {
                    // The ordinals pick the text lines from dialogType. For example, sportType
                    // ordinal 1 with difficultyLevel ordinal 0 gives secondSportTypeText, a
                    // newline, then firstDifficultyLevelText. Any other ordinal throws.
                    val sportTypeText = when (komootDialog.sportType.ordinal) {
                        0 -> komootDialog.dialogType.firstSportTypeText
                        1 -> komootDialog.dialogType.secondSportTypeText
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val difficultyLevelText = when (komootDialog.difficultyLevel.ordinal) {
                        0 -> komootDialog.dialogType.firstDifficultyLevelText
                        1 -> komootDialog.dialogType.secondDifficultyLevelText
                        2 -> komootDialog.dialogType.thirdDifficultyLevelText
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The card's own button calls onClickChangeActiveDifficultyLevel without
                    // calling onDismiss, unlike the buttons in the content column.
                    OCDialogType.InfoCard(
                        modifier = Modifier.testTag("DialogKomootRedirectButtonToDialogDifficultyLevelUpdate"),
                        infoCardTitle = komootDialog.dialogType.infoCardTitle,
                        infoCardText = "$sportTypeText\n$difficultyLevelText",
                        buttonConfig = ButtonConfig(komootDialog.dialogType.infoCardButtonText),
                        onButtonClick = { onClickChangeActiveDifficultyLevel() }
                    )
                }

                // Difficulties with a null name show as empty labels. The selected index is
                // selectedDifficultyIndex unless that is -1, in which case it is the first
                // difficulty whose level equals difficultyLevel. For example, with index -1,
                // levels [X, Y, Z] and current Y, the result is 1. If no level matches,
                // indexOfFirst returns -1.
                1 -> OCDialogType.RadioList(
                    komootDialog.difficulties.map { it.name ?: "" },
                    selectedOptionIndex = komootDialog.selectedDifficultyIndex.takeIf { it != -1 }
                        ?: komootDialog.difficulties.indexOfFirst { it.level == komootDialog.difficultyLevel },
                    onRadioButtonSelected = { index ->
                        onDifficultyLevelSelected(
                            index
                        )
                    }
                )

                else -> throw NoWhenBranchMatchedException()
            },
            dialogContentStyle = OCDialogContentStyle.Content(
                title = komootDialog.dialogType.title,
                description = komootDialog.dialogType.description
            ),
            content = { onDismiss ->
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The mode decides the action, and then onDismiss runs in both modes. For any
                    // other ordinal, the click only dismisses.
                    OCButton(
                        onClick = {
                            when (challengeDetailUIState.komoot.dialogType.ordinal) {
                                0 -> onCLickRedirectToKomoot()
                                1 -> {
                                    // A non-negative index uses that difficulty's level, or falls
                                    // back to difficultyLevel when that level is null. For
                                    // example, index 2 with a null level commits difficultyLevel.
                                    // The index must lie inside difficulties, or the lookup
                                    // throws.
                                    val activeDifficultyLevel = if (komootDialog.selectedDifficultyIndex > -1) {
                                        komootDialog.difficulties[komootDialog.selectedDifficultyIndex].level
                                            ?: komootDialog.difficultyLevel      // Level selected
                                    } else {
                                        komootDialog.difficultyLevel                 // Same level
                                    }

                                    onClickSetActiveDifficultyLevel(activeDifficultyLevel)
                                }
                            }
                            onDismiss()
                        },
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .testTag(
                                when (komootDialog.dialogType.ordinal) {
                                    // Each mode gets its own test tag, so UI tests can tell which
                                    // dialog's button they hit. Any other ordinal throws while the
                                    // tag is being built.
                                    0 -> "DialogKomootRedirectButtonOk"
                                    1 -> "DialogKomootDifficultyLevelUpdateButtonOk"
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            ),
                        buttonType = Primary,
                        text = komootDialog.dialogType.primaryButtonText
                    )
                    // Only calls the content lambda's onDismiss. No caller action is run from this
                    // button.
                    OCButton(
                        onClick = { onDismiss() },
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(top = OCTheme.dimens.buttonSpacing)
                            .testTag(
                                when (komootDialog.dialogType.ordinal) {
                                    0 -> "DialogKomootRedirectButtonCancel"
                                    1 -> "DialogKomootDifficultyLevelUpdateButtonCancel"
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            ),
                        buttonType = Secondary,
                        text = komootDialog.dialogType.secondaryButtonText
                    )
                }
            }
        )
    }
}
