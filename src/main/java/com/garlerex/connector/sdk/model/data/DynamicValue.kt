/*
 * Declares a marker interface with no members for implementing types.
 */
package com.garlerex.connector.sdk.model.data

interface DynamicValue
