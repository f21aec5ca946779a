/*
 * Holds composable lambdas as shared values: an empty content slot and the maintenance icon.
 */
package de.ey.commons.ui.screens.maintenancescreens.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.base.theme.OCTheme

internal val emptyContent: @Composable () -> Unit = {}

/**
 * Tinted with the theme content colour, and a null description keeps it out of accessibility
 * announcements.
 */
internal val maintenanceIcon: @Composable () -> Unit = { Icon(painter = painterResource(2131230909), contentDescription = null, tint = OCTheme.colors.content) }
