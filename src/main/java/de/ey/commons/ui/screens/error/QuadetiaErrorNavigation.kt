package de.ey.commons.ui.screens.error

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * The route placeholder and navArgument name must match; EnumType parses the segment as a
 * QuadetiaErrorType constant name.
 */
fun NavGraphBuilder.addQuadetiaErrorScreen(
    onDismiss: () -> Unit
) {
    composable(
        route = "error/{error_type_arg}",
        arguments = listOf(
            navArgument("error_type_arg") { type = NavType.EnumType(QuadetiaErrorType::class.java) }
        )
    ) {
        QuadetiaErrorDialogScreenRoute(onBackPressed = onDismiss)
    }
}
