package de.ey.challenge.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry

/**
 * The view model of type [VM] held by [backStackEntry], so destinations that pass the same entry
 * share one instance.
 */
@Composable
internal inline fun <reified VM : ViewModel> hiltSharedViewModel(backStackEntry: NavBackStackEntry): VM =
    hiltViewModel(backStackEntry)
