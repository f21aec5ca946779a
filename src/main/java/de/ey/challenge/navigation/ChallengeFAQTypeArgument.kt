/*
 * Configures a navigation argument as an enum of ChallengeFAQType, so route text is parsed back
 * into that enum by constant name.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

import de.ey.challenge.faq.viewmodel.ChallengeFAQType

internal object ChallengeFAQTypeArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.apply {
            type = NavType.EnumType(ChallengeFAQType::class.java)
        }
    }
}
