// Stand-in for the obfuscator's runtime that the Health Connect SDK's files call; it decodes nothing.
// The method cache starts empty and every lookup of a hidden class throws.
package unnamed

object ReflectionCache {
    @JvmField
    val cache = HashMap<Any?, Any?>()
    @JvmField
    val methodCache = HashMap<Any?, Any?>()
    @JvmField
    val methods = HashMap<Any?, Any?>()
    @JvmStatic
    fun loadClass(vararg key: Any?): Any = throw UnsupportedOperationException("hidden strings are not decoded")
    @JvmStatic
    fun resolveClass(vararg key: Any?): Any = throw UnsupportedOperationException("hidden strings are not decoded")
}
