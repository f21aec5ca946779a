package org.jetbrains.kotlinx.serialization.compiler.resolve
