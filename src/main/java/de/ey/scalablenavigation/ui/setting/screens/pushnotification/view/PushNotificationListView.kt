/*
 * Draws the push notification settings list: a master switch, a section title, then one clickable
 * row per configured category, separated by theme-sized spacers. These are emitted as siblings
 * without their own container, so their stacking depends on the calling layout. State lives with
 * the caller. The view only reads settingsMasterSwitchState and switchStates, and each user action
 * first calls trackAction with the item's caption, then passes the change to a callback or to the
 * dialog flag.
 */
package de.ey.scalablenavigation.ui.setting.screens.pushnotification.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition
import de.ey.opencontract.uicomponents.listitem.OCListSwitchItem
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.model.PushNotificationPageCategory
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.model.PushNotificationPluginConfig

/**
 * Renders the master switch followed by one switch row per category. The row click and the
 * category switch both report the change through handleSwitchStates.
 */
@Composable
internal fun PushNotificationListView(
    pushNotificationConfig: PushNotificationPluginConfig,
    switchStates: MutableMap<PushNotificationPageCategory, Boolean>,
    settingsMasterSwitchState: MutableState<Boolean>,
    handleMasterDataSwitchStates: () -> Unit,
    showPromptDialog: MutableState<Boolean>,
    trackAction: (eventName: String) -> Unit,
    handleSwitchStates: (isChecked: Boolean, category: PushNotificationPageCategory) -> Unit,

    ) {
    // let without ?. always runs its block; here it only binds shorter names.
    pushNotificationConfig.let { config ->
        config.pushNotificationPageCategories.let { categories ->
            Spacer(modifier = Modifier.padding(top = OCTheme.dimens.itemSpacing))

            OCListSwitchItem(
                text = config.pushNotificationPageAllCaption,
                checked = settingsMasterSwitchState.value,
                showDivider = true,
                onCheckedChange = { isChecked ->
                    trackAction(config.pushNotificationPageAllCaption)
                    if (isChecked) {
                        // Turning the master switch on runs handleMasterDataSwitchStates at once,
                        // with no confirmation step.
                        handleMasterDataSwitchStates()
                    } else {
                        // Turning it off only raises showPromptDialog; checked keeps reading
                        // settingsMasterSwitchState, which this view never writes.
                        showPromptDialog.value = true
                    }
                },
                modifier = Modifier
                    .padding(
                        horizontal = OCTheme.dimens.contentHorizontalPadding,
                        vertical = OCTheme.dimens.itemSpacing
                    )
                    .testTag("PushNotificationAllCaption"),
            )
            // A Spacer has no size of its own, so its top padding supplies the gap, here
            // sectionSpacing between the master switch and the categories block.
            Spacer(modifier = Modifier.padding(top = OCTheme.dimens.sectionSpacing))

            ocTextFromString(
                text = config.pushNotificationPageCategoriesTitle,
                modifier = Modifier.testTag("PushNotificationCategoryTitle"),
                style = OCTheme.typography.oCIndividualText1.copy(
                    color = OCTheme.colors.sectionTitleColor,
                    letterSpacing = OCTheme.dimens.titleLetterSpacing,
                ),
            )
            Spacer(modifier = Modifier.padding(top = OCTheme.dimens.itemSpacing))
            // A category missing from switchStates counts as off, so the first row click asks to
            // turn it on.
            categories.forEach { category ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .clickable(
                            onClick = {
                                val isChecked = !(switchStates[category] ?: false)
                                trackAction(category.caption)
                                handleSwitchStates(isChecked, category)
                            }
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // For a given state, the row click and the switch send handleSwitchStates the
                    // same flag: the row negates the map value, and the switch passes its new
                    // checked value. Neither path writes switchStates, so Compose redraws the
                    // switch only if the handler updates a map it observes, such as one from
                    // mutableStateMapOf. Every row shares one test tag.
                    OCListSwitchItem(
                        text = category.caption,
                        checked = switchStates[category] ?: false,
                        caption = category.text,
                        textPosition = OCListItemPosition.Top,
                        showDivider = true,
                        onCheckedChange = { isChecked ->
                            trackAction(category.caption)
                            handleSwitchStates(
                                isChecked,
                                (category)
                            )
                        },
                        modifier = Modifier
                            .padding(
                                horizontal = OCTheme.dimens.contentHorizontalPadding,
                                vertical = OCTheme.dimens.itemSpacing
                            )
                            .testTag("PushNotificationCategoryCaption1")
                    )
                }
            }
            // With an empty category list, the master switch, title and spacers still render.
            Spacer(modifier = Modifier.padding(top = OCTheme.dimens.bottomSpacing))
        }
    }
}
