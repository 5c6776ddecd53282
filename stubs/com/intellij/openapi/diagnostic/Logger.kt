// Stand-in for the host IDE's API, which cannot be had here: only what this project calls.
package com.intellij.openapi.diagnostic

import java.util.logging.Level

class Logger private constructor(private val log: java.util.logging.Logger) {
  fun info(t: Throwable) = log.log(Level.INFO, t.message, t)

  companion object {
    fun getInstance(cls: Class<*>) = Logger(java.util.logging.Logger.getLogger(cls.name))
  }
}
