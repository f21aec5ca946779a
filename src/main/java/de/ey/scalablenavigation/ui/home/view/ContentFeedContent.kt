/*
 * Packages a feed config, enabled flag and action callback as a composable lambda object that
 * renders ContentFeed.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.runtime.Composable
import de.ey.scalablenavigation.ui.home.model.HomeContentFeedData
import de.ey.scalablenavigation.ui.home.model.HomePluginConfig

internal class ContentFeedContent(
    private val config: HomePluginConfig,
    private val enabled: Boolean,
    private val onFeedAction: (HomeContentFeedData) -> Unit,
) : @Composable () -> Unit {
    /**
     * The constructor arguments are passed to ContentFeed unchanged on each invocation.
     */
    @Composable
    override fun invoke() = ContentFeed(config, enabled, onFeedAction)
}
