/*
 * A function over a list whose invocation throws NullPointerException for every input.
 */
package com.garlerex.connector.commons.networking

public class EpochValueFilter protected constructor() : (List<*>) -> Any {
  public override fun invoke(filteredEpochValues: List<*>): Any {
    throw NullPointerException()
  }
}
