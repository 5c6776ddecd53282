package com.intellij.bigdatatools.coreUi.settings.defaultui

import com.intellij.bigdatatools.coreUi.fields.WrappedComponent
import com.intellij.bigdatatools.coreUi.settings.connections.ConnectionData

abstract class SettingsPanelCustomizerImpl<T : ConnectionData> {
  /**
   * The fields of the connection's settings form, which its owner validates and applies.
   */
  abstract fun getDefaultFields(): List<WrappedComponent<in T>>
}
