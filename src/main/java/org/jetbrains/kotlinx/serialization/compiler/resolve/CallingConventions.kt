/*
 * Declares a singleton object with no members inside the resolve package.
 */
package org.jetbrains.kotlinx.serialization.compiler.resolve

object CallingConventions
