/*
 * Declares an empty interface whose type parameter must implement ISerializableProperty.
 */
package org.jetbrains.kotlinx.serialization.compiler.resolve

interface ISerializableProperties<S : ISerializableProperty> {
}
