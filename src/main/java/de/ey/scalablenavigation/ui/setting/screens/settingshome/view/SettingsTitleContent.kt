/*
 * Replays a SettingsTitle call with its captured UI state and back callback, acting as a function
 * that takes a Composer and an Int.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import de.ey.scalablenavigation.ui.setting.screens.settingshome.model.SettingConfigUIState
import kotlin.jvm.internal.Lambda

// Recompose callback that runs SettingsTitle again with the captured arguments
private class SettingsTitleContent(
    private val uiState: SettingConfigUIState,
    private val onBack: () -> Unit,
    private val changed: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * The Int parameter p1 is unused. The stored changed value is passed to updateChangedFlags
     * with its lowest bit set, so a stored 0 arrives as 1.
     */
    override fun invoke(p0: Composer, p1: Int) {
        SettingsTitle(
            uiState,
            onBack,
            p0,
            updateChangedFlags(changed or 1),
        )
    }
}
