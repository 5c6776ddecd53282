package com.intellij.bigdatatools.coreUi.settings.connections

import com.intellij.credentialStore.Credentials

/**
 * A connection's settings; its credentials are kept with it in memory, each under its own id.
 */
open class ConnectionData {
  var name: String = ""
  private val credentials = mutableMapOf<String, Credentials>()

  fun getCredentials(id: String): Credentials? = credentials[id]

  fun setCredentials(id: String, value: Credentials) {
    credentials[id] = value
  }
}
