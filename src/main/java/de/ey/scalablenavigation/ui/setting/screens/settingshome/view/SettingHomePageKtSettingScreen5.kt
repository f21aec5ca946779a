/*
 * Five-parameter action callback in the item-action shape; every argument, including the nullable
 * ones, is ignored.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

private object SettingHomePageKtSettingScreen5 :
    (String, String, String?, String, String?) -> Unit {
  override fun invoke(
    actionName: String,
    metricName: String,
    cardMetricDetails: String?,
    location: String,
    otherDetails: String?,
  ) {}
}
