/*
 * Declares an open generic class, covariant in T and contravariant in A.
 */
package de.ey.opencontract.utilities

open class SingletonHolder<out T: Any, in A>
