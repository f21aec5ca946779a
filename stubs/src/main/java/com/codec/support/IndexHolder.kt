// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.codec.support

class IndexHolder {
    @JvmField
    var index = 0
}
