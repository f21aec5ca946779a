/*
 * Gives a do-nothing zero-argument lambda. Kt9 passes its INSTANCE to healthGoalCard for the
 * CompletedWithoutBonus card.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import kotlin.jvm.internal.Lambda

internal class ComposableSingletonsOCHealthGoalCardLargePreviewKtLambda5 : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = ComposableSingletonsOCHealthGoalCardLargePreviewKtLambda5()
    }
}
