/*
 * Same shape as the firstIcon lambda, but it loads a different resource number for IconKt.a at
 * size 12f. Its INSTANCE backs secondIcon.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.PainterResources_androidKt
import kotlin.jvm.internal.Lambda

internal class ComposableSingletonsOCHealthGoalCardLargePreviewKt3 : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    override fun invoke(obj: Any?, obj2: Any?): Any {
        val composer = obj as Composer
        // Nothing changed and recomposition may be skipped
        if (((obj2 as Number).toInt() and 11) == 2 && composer.s()) {
            composer.x()
            return Unit
        }
        val function3 = ComposerKt.a
        // Changing the resource number here affects only secondIcon. The other arguments must
        // match the sibling icon lambdas if the four icons are to stay alike.
        IconKt.a(PainterResources_androidKt.a(2131231466, composer), null, SizeKt.p(Modifier.a, 12f), Color.m, composer, 3512, 0)
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = ComposableSingletonsOCHealthGoalCardLargePreviewKt3()
    }
}
