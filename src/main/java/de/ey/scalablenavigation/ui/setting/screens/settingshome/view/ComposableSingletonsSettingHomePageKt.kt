/*
 * Provides two preview composables that each call SettingScreenPreview with the shared
 * SettingsScreenPreviewParameterData values and callbacks that do nothing. Each one keeps its own
 * remembered boolean state and path string, so both survive recomposition. The two differ only in
 * whether the boolean starts false or true.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

object ComposableSingletonsSettingHomePageKt
{
    // @JvmField exposes the lambda as a plain static field with no getter. The remembered flag
    // here starts false and is passed as the sixth argument.
    @JvmField
    val lambda1: @Composable () -> Unit = {
        val complianceEnabled = remember { mutableStateOf(false) }
        val arrowImagePath = remember { mutableStateOf("") }
        SettingScreenPreview(
            false,
            {},
            SettingsScreenPreviewParameterData.previewState,
            SettingsScreenPreviewParameterData.pageRoutes,
            SettingsScreenPreviewParameterData.previewText,
            complianceEnabled,
            arrowImagePath,
            {},
            { _ -> },
            {},
            { _, _, _, _, _ -> },
            {},
            { _ -> "" }
        )
    }


    // Matches lambda1 argument for argument, except that this remembered flag starts true.
    @JvmField
    val lambda2: @Composable () -> Unit = {
        val dataPrivacyEnabled = remember { mutableStateOf(true) }
        val arrowImagePath = remember { mutableStateOf("") }
        SettingScreenPreview(
            false,
            {},
            SettingsScreenPreviewParameterData.previewState,
            SettingsScreenPreviewParameterData.pageRoutes,
            SettingsScreenPreviewParameterData.previewText,
            dataPrivacyEnabled,
            arrowImagePath,
            {},
            { _ -> },
            {},
            { _, _, _, _, _ -> },
            {},
            { _ -> "" }
        )
    }
}
