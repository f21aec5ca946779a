/*
 * Wraps a no-argument click callback as a zero-arity function that forwards each invocation
 * unchanged.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

import kotlin.jvm.internal.Lambda

private class SettingsTitleOnClick(private val onClick: () -> Unit) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
