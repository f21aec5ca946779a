// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.codec.support

class BlockCursor {
    @JvmField
    var offset = 0
}
