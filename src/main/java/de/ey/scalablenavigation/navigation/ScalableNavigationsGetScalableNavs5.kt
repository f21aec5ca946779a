/*
 * Types a navigation argument as the AccountResetStatus enum, so the route segment is parsed by
 * constant name and a segment naming no constant fails to parse.
 */
package de.ey.scalablenavigation.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.AccountResetStatus

object ScalableNavigationsGetScalableNavs5 {
    operator fun invoke(
        builder: NavArgumentBuilder
    ) {
        builder.type = NavType.EnumType(AccountResetStatus::class.java)
    }
}
