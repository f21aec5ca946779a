/*
 * Holds the nine arguments of one SettingsItem call so that call can be replayed later with a new
 * Composer. The object acts as a two-argument function taking a Composer and an Int and returning
 * Unit.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import de.ey.scalablenavigation.ui.setting.screens.settingshome.model.SettingConfigUIState
import de.ey.scalablenavigation.ui.setting.screens.settingshome.model.SettingItem
import kotlin.jvm.internal.Lambda

// Recompose callback that runs SettingsItem again with the captured arguments
private class SettingsItemContent(
    private val item: SettingItem,
    private val onSelect: (String, String, String, String, String) -> Unit,
    private val checked: Boolean,
    private val checkedState: MutableState<Boolean>,
    private val textState: MutableState<String>,
    private val routes: Map<String, String>,
    private val onNavigate: (String) -> Unit,
    private val uiState: SettingConfigUIState,
    private val changed: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * The incoming Int p1 is ignored, so the flags always come from the captured changed value.
     */
    override fun invoke(p0: Composer, p1: Int) {
        // Arguments are passed in captured order. The flags are changed or 1, which sets the
        // lowest bit before updateChangedFlags adjusts them; for example, a stored 6 is passed in
        // as 7.
        SettingsItem(
            item,
            onSelect,
            checked,
            checkedState,
            textState,
            routes,
            onNavigate,
            uiState,
            p0,
            updateChangedFlags(changed or 1),
        )
    }
}
