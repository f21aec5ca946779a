package de.ey.challenge.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

import de.ey.challenge.challengedetail.model.ValidatorType

/**
 * Enum argument parsed by constant name; ValidatorType.GARLEREX applies when the route omits it.
 */
internal object ValidatorIdArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.apply {
            type = NavType.EnumType(ValidatorType::class.java)
            defaultValue = ValidatorType.GARLEREX
        }
    }
}
