/*
 * Sets the argument type on the given NavArgumentBuilder to NavType.k when invoked.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ChallengeDetailArgType2 {

	operator fun invoke(builder: NavArgumentBuilder): Unit = with(builder) {
		type = NavType.k
	}

}
