// Stand-in for a state holder of the obfuscator's runtime; it decodes nothing.
package com.obfuscation.runtime

class CipherState {
    @JvmField
    var index = 0
    @JvmField
    var seed = 0
}
