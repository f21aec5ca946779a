/*
 * Builds a deferred log line showing the next page token, which prints as null when absent.
 */
package com.garlerex.connector.module_hconnect

internal class NextTokenMessage(private val nextToken: String?) : () -> String  {
  public override operator fun invoke(): String = "NEXT TOKEN  $nextToken"
}
