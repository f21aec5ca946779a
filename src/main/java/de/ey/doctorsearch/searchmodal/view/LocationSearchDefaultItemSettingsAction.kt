/*
 * Click handler for a settings entry that clears focus and then opens the app's settings. When
 * hasPermission reports false for the activity behind the context, settings are opened through
 * settingsLauncher so that an ActivityResult comes back to the launcher's owner. Otherwise they
 * are opened directly from the context with no result.
 */
package de.ey.doctorsearch.searchmodal.view

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.ui.focus.FocusManager
import android.content.Intent
import de.ey.commons.utils.hasPermission
import de.ey.commons.utils.openAppSettings
import de.ey.commons.utils.openAppSettingsForResult
import de.ey.commons.utils.navigation.getActivity

private class LocationSearchDefaultItemSettingsAction(
    private val focusManager: FocusManager,
    private val context: Context,
    private val settingsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus(false)
        if (!hasPermission(context.getActivity())) {
            openAppSettingsForResult(context.getActivity(), settingsLauncher)
        } else {
            openAppSettings(context)
        }
    }
}
