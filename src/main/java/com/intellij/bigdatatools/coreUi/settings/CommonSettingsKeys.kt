/*
 * Shared keys for the connection name and the proxy settings, with labels taken from the core UI
 * message bundle.
 */
package com.intellij.bigdatatools.coreUi.settings

import com.intellij.bigdatatools.coreUi.util.MessagesBundle

object CommonSettingsKeys {
  /**
   * The labels are looked up once, when the object is first used, not each time a field is built.
   */
  val NAME_KEY = ModificationKey(MessagesBundle.message("settings.name"))
  val PROXY_ENABLE_TYPE_KEY = ModificationKey(MessagesBundle.message("settings.proxy.type"))
  val ENABLE_PROXY_AUTH_KEY = ModificationKey(MessagesBundle.message("settings.proxy.auth"))
  val PROXY_HOST_KEY = ModificationKey(MessagesBundle.message("settings.proxy.host"))
  val PROXY_PORT_KEY = ModificationKey(MessagesBundle.message("settings.proxy.port"))
  val PROXY_LOGIN_KEY = ModificationKey(MessagesBundle.message("settings.proxy.login"))
  val PROXY_PASSWORD_KEY = ModificationKey(MessagesBundle.message("settings.proxy.password"))
}
