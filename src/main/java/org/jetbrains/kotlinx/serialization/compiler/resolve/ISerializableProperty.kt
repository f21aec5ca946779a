/*
 * Declares an empty interface used as the type-parameter bound in ISerializableProperties.
 */
package org.jetbrains.kotlinx.serialization.compiler.resolve

interface ISerializableProperty {
}
