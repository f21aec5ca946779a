/*
 * Wraps a home config as a composable lambda that renders Greeting.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.runtime.Composable
import de.ey.scalablenavigation.ui.home.model.HomePluginConfig

internal class GreetingContent(private val config: HomePluginConfig) : @Composable () -> Unit {
    @Composable
    override fun invoke() = Greeting(config)
}
