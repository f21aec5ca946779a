/*
 * Holds one composable lambda that draws the list icon drawable, with a fixed content description.
 */
package de.ey.challenge.foodie.foodielesson.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons {
    @Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming")
    object FoodieLessonScreenKt {
        /**
         * Created once, when the nested object is first used, so every caller gets the same lambda
         * instance.
         */
        val captionListLambda: @Composable () ->
        Unit = @Composable {
            Image(
                painter = painterResource(id = R.drawable.ic_list),
                contentDescription = "Caption List",
            )
        }
    }
}
