// Stand-in for the host IDE's API, which cannot be had here: only what this project calls.
package com.intellij.openapi.ui

import javax.swing.JComboBox

open class ComboBox<E>(items: Array<E>) : JComboBox<E>(items) {
  /** The plain Swing layout here sizes the box by its items; a minimum length changes nothing. */
  fun setMinLength(length: Int) {}
}
