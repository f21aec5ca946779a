/*
 * Bundles the push notification screen's state into one value, mixing fixed snapshots with Compose
 * MutableState holders that the screen changes in place.
 */
package de.ey.scalablenavigation.ui.setting.screens.pushnotification.view

import androidx.compose.runtime.MutableState

import de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.model.PushNotificationPageCategory
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.model.PushNotificationPluginConfig

/**
 * copy() shares the same MutableState holders and switchStates map, so a write through any copy
 * shows in all of them. switchStates is a plain MutableMap, so changing it alone does not trigger
 * recomposition.
 */
data class PushNotificationScreenUIStates(val pushNotificationStatus: Boolean,
                                          val hasUserSkippedPushActivation: MutableState<Boolean>,
                                          val showSaveErrorMessage: MutableState<Boolean>,
                                          val pushNotificationConfig: PushNotificationPluginConfig,
                                          val switchStates: MutableMap<PushNotificationPageCategory, Boolean>,
                                          val settingsMasterSwitchState: MutableState<Boolean>,
                                          val showPromptDialog: MutableState<Boolean>,
                                          val navigatedToSettings: MutableState<Boolean>)
