/*
 * Builds a log message listing exercise session epochs in the list's own string form.
 */
package com.garlerex.connector.module_hconnect

@Suppress("ClassName")
internal class ExerciseEpochsLog(private val epochs: List<*>) : Function0<Any> {
    override fun invoke(): Any = "EXERCISESESSION Epochs $epochs"
}
