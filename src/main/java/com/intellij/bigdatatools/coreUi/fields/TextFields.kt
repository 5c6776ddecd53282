/*
 * Text-based fields. Each copies its property into the component when built, and on apply() writes
 * the component's text back, converted where needed.
 */
package com.intellij.bigdatatools.coreUi.fields

import com.intellij.bigdatatools.coreUi.settings.ModificationKey
import com.intellij.openapi.fileChooser.FileChooserDescriptor
import java.awt.BorderLayout
import javax.swing.JButton
import javax.swing.JFileChooser
import javax.swing.JPanel
import javax.swing.JTextField
import kotlin.reflect.KMutableProperty1

class StringNamedField<D>(private val property: KMutableProperty1<in D, String>, key: ModificationKey, private val data: D) :
  WrappedComponent<D>(key) {
  override val component = JTextField(property.get(data))
  override val value: String get() = component.text
  override fun apply() = property.set(data, value)
}

/**
 * The value is null while the text is not a whole number, and such text is not applied.
 */
class IntNamedField<D>(private val property: KMutableProperty1<in D, Int>, key: ModificationKey, private val data: D) :
  WrappedComponent<D>(key) {
  override val component = JTextField(property.get(data).toString())
  /**
   * The text is trimmed first: " 8080 " gives 8080, while "80a" or an empty field gives null.
   */
  override val value: Int? get() = component.text.trim().toIntOrNull()
  override fun apply() {
    // A null value leaves the stored number as it was.
    value?.let { property.set(data, it) }
  }
}

/**
 * Edits a list of strings as one line of text, through the caller's parse and join functions.
 */
class CommandLineField<D>(private val property: KMutableProperty1<in D, List<String>>,
                          key: ModificationKey,
                          private val data: D,
                          private val parse: (String) -> List<String>,
                          join: (List<String>) -> String) : WrappedComponent<D>(key) {
  override val component = JTextField(join(property.get(data)))
  /**
   * Parses anew on every read, so validators and apply() see the text as it is now.
   */
  override val value: List<String> get() = parse(component.text)
  override fun apply() = property.set(data, value)
}

/**
 * A path field with a button that picks the file.
 */
class BrowseTextField<D>(private val property: KMutableProperty1<in D, String?>,
                         key: ModificationKey,
                         descriptor: FileChooserDescriptor,
                         private val data: D) : WrappedComponent<D>(key) {
  /**
   * A null path shows as empty text. The field is exposed so callers can set the path directly.
   */
  val textComponent = JTextField(property.get(data) ?: "")
  private val browseButton = JButton("…").apply {
    addActionListener {
      // The chooser opens at the typed path; only the descriptor's title is used.
      val chooser = JFileChooser(textComponent.text).apply { dialogTitle = descriptor.title }
      // A cancelled dialog leaves the text unchanged.
      if (chooser.showOpenDialog(textComponent) == JFileChooser.APPROVE_OPTION) textComponent.text = chooser.selectedFile.path
    }
  }
  override val component = JPanel(BorderLayout()).apply {
    add(textComponent, BorderLayout.CENTER)
    add(browseButton, BorderLayout.EAST)
  }
  override val value: String get() = textComponent.text
  /**
   * Writes the text as it is, so a cleared field stores an empty string rather than null. The
   * profile factory treats both as the default file.
   */
  override fun apply() = property.set(data, value)
}
