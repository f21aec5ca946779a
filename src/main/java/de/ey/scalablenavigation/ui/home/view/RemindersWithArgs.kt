/*
 * A composable lambda object that holds the plugin config, reminders state and screen lambdas, and
 * draws Reminders with them. This lets the reminders section be passed as a parameterless
 * composable.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.runtime.Composable
import de.ey.scalablenavigation.ui.home.model.HomePluginConfig
import de.ey.scalablenavigation.ui.home.viewmodel.HomeViewModel

@Suppress("Heading")
internal class RemindersWithArgs(
    val pluginConfig: HomePluginConfig,
    val remindersState: HomeViewModel.RemindersState,
    val lambdas: HomeScreenLambdas,
) : @Composable () -> Unit {
    @Suppress("LongMethod")
    @Composable
    override fun invoke() {
        Reminders(
            pluginConfig,
            remindersState,
            lambdas,
        )
    }
}
