/*
 * Tap handler for a settings item that always reports a tap action first. It then either expands
 * the item and seeds its value state, or passes the stored value straight to onValueChanged.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

import androidx.compose.runtime.MutableState
import de.ey.scalablenavigation.ui.setting.screens.settingshome.model.SettingItem

private class SettingHomePageKtSettingsItem11(
  private val onItemAction:
    (
      actionName: String,
      metricName: String,
      cardMetricDetails: String?,
      source: String,
      otherDetails: String?,
    ) -> Unit,
  private val item: SettingItem,
  private val isLocked: Boolean,
  private val expandedState: MutableState<Boolean>,
  private val valueState: MutableState<String>,
  private val valuesByKey: Map<String, String>,
  private val onValueChanged: (newValue: String) -> Unit,
) : () -> Unit {
  override fun invoke() {
    onItemAction.invoke("ScalableNavigation_Settings_List_Item_Tap_Action", item.title, null, "Card", null)
    // Only items that need login and are not locked expand; all other items go directly to
    // onValueChanged.
    if (item.isLoginRequired && !isLocked) {
      expandedState.value = true
      // A deeplink with no entry in valuesByKey falls back to an empty value, here and in the else
      // branch.
      valueState.value = valuesByKey[item.deeplink] ?: ""
    } else {
      onValueChanged(valuesByKey[item.deeplink] ?: "")
    }
  }
}
