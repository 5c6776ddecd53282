package com.intellij.bigdatatools.coreUi.connection

import com.intellij.bigdatatools.coreUi.util.MessagesBundle

/**
 * No proxy, the IDE's proxy settings, or the connection's own proxy.
 */
enum class ProxyEnableType(val title: String) {
  NO_PROXY(MessagesBundle.message("proxy.type.none")),
  GLOBAL(MessagesBundle.message("proxy.type.global")),
  CUSTOM(MessagesBundle.message("proxy.type.custom"))
}
