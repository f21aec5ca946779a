// Stand-in for the obfuscator's runtime that the Health Connect SDK's files call; it decodes nothing.
// The method cache starts empty and every lookup of a hidden class throws.
package unnamed

object ClassResolver {
    @JvmField
    val methodCache = HashMap<Any?, Any?>()
    @JvmStatic
    fun loadClass(vararg key: Any?): Any = throw UnsupportedOperationException("hidden strings are not decoded")
}
