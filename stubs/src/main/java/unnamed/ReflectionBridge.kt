// Stand-in for the obfuscator's runtime that the Health Connect SDK's files call; it decodes nothing.
// The method cache starts empty and every lookup of a hidden class throws.
package unnamed

object ReflectionBridge {
    @JvmField
    val methodCache = HashMap<Any?, Any?>()
    @JvmStatic
    fun resolveClass(vararg key: Any?): Any = throw UnsupportedOperationException("hidden strings are not decoded")
}
