// Stand-in for the host IDE's API, which cannot be had here: only what this project calls.
package com.intellij.ui

import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener

abstract class DocumentAdapter : DocumentListener {
  protected abstract fun textChanged(e: DocumentEvent)
  override fun insertUpdate(e: DocumentEvent) = textChanged(e)
  override fun removeUpdate(e: DocumentEvent) = textChanged(e)
  override fun changedUpdate(e: DocumentEvent) = textChanged(e)
}
