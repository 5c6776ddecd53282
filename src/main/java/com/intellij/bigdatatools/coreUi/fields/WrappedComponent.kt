package com.intellij.bigdatatools.coreUi.fields

import com.intellij.bigdatatools.coreUi.settings.ModificationKey
import java.awt.Component
import javax.swing.JComponent
import javax.swing.JLabel

/**
 * A form field bound to one property of the connection data of type D. It shows the stored value
 * when created; apply() writes what it shows now back into the data.
 */
abstract class WrappedComponent<D>(val key: ModificationKey) {
  abstract val component: JComponent
  abstract val value: Any?
  val labelComponent = JLabel(key.label)
  internal val checks = mutableListOf<() -> String?>()

  abstract fun apply()

  fun setVisible(isVisible: Boolean) {
    component.isVisible = isVisible
    labelComponent.isVisible = isVisible
  }

  /**
   * The message of the first failing check, or null. A field hidden from the user, or inside a
   * hidden panel, is not checked.
   */
  fun validate(): String? =
    if (generateSequence<Component>(component) { it.parent }.all { it.isVisible }) checks.firstNotNullOfOrNull { it() } else null
}
