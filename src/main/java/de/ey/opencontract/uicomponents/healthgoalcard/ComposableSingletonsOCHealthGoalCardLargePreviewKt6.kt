/*
 * Shows the large health goal card for the Progress value by calling
 * OCHealthGoalCard2Kt.healthGoalCard with previewData() and a no-op lambda. Its INSTANCE backs
 * progressCard.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import kotlin.jvm.internal.Lambda

internal class ComposableSingletonsOCHealthGoalCardLargePreviewKt6 : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    override fun invoke(obj: Any?, obj2: Any?): Any {
        val composer = obj as Composer
        // Nothing changed and recomposition may be skipped
        if (((obj2 as Number).toInt() and 11) == 2 && composer.s()) {
            composer.x()
            return Unit
        }
        val function3 = ComposerKt.a
        // Only the Progress value and the Lambda2 callback set this class apart from Kt7 to Kt9.
        // The 25136, 9, null and previewData() arguments are the same in all four.
        OCHealthGoalCard2Kt.healthGoalCard(25136, 9, composer, null, OCHealthGoalCardLargePreviewKt.previewData(), Progress,
                ComposableSingletonsOCHealthGoalCardLargePreviewKtLambda2.INSTANCE, null)
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = ComposableSingletonsOCHealthGoalCardLargePreviewKt6()
    }
}
