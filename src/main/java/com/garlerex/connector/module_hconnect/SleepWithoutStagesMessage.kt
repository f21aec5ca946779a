/*
 * Fixed log text about reading a sleep record that has no stages, with a leading space.
 */
package com.garlerex.connector.module_hconnect

internal object SleepWithoutStagesMessage : () -> String {
  public override operator fun invoke(): String = " Reading sleep record without stages"
}
