/*
 * Declares an internal SleepSession class with no members or behavior.
 */
package com.garlerex.connector.module_hconnect.parser

internal class SleepSession {

}
