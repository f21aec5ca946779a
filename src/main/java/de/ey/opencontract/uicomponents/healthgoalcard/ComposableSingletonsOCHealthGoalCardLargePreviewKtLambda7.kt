/*
 * Gives a zero-argument lambda that ignores everything and returns Unit, through one shared
 * INSTANCE.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import kotlin.jvm.internal.Lambda

internal class ComposableSingletonsOCHealthGoalCardLargePreviewKtLambda7 : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = ComposableSingletonsOCHealthGoalCardLargePreviewKtLambda7()
    }
}
