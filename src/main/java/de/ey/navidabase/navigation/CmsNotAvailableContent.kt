/*
 * Navigation destination content that ignores its back stack entry and shows the CMS-not-available
 * screen.
 */
package de.ey.navidabase.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import de.ey.navidabase.cms.view.CmsNotAvailableScreenRoute

internal val cmsNotAvailableContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
 = {
    CmsNotAvailableScreenRoute()
}
