// Stand-in for the host IDE's API, which cannot be had here: only what this project calls.
package com.intellij.credentialStore

class Credentials(val userName: String?, private val password: String?) {
  fun getPasswordAsString(): String? = password
}
