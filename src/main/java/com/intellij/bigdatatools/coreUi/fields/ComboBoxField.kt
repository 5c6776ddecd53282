/*
 * A combo box field, plus the renderer that shows each item through a text function the caller
 * passes in.
 */
package com.intellij.bigdatatools.coreUi.fields

import com.intellij.bigdatatools.coreUi.settings.ModificationKey
import com.intellij.openapi.ui.ComboBox
import java.awt.Component
import javax.swing.DefaultListCellRenderer
import javax.swing.JList
import javax.swing.ListCellRenderer
import kotlin.reflect.KMutableProperty1

/**
 * Chooses one of the items, each shown by the caller's text function.
 */
class ComboBoxField<D, V>(private val property: KMutableProperty1<in D, V>,
                          key: ModificationKey,
                          private val data: D,
                          items: Array<V>,
                          text: (V) -> String) : WrappedComponent<D>(key) {
  override val component = ComboBox(items).apply {
    renderer = textRenderer(text)
    // When the stored value is not among the items, the uneditable box keeps its first item
    // selected.
    selectedItem = property.get(data)
  }

  @Suppress("UNCHECKED_CAST")
  override val value: V? get() = component.selectedItem as V?

  override fun apply() {
    // With nothing selected, the property keeps its old value.
    value?.let { property.set(data, it) }
  }
}

/**
 * Hands the text, not the item, to the default renderer. A null item stays null and shows an empty
 * cell.
 */
internal fun <V> textRenderer(text: (V) -> String): ListCellRenderer<in V> = object : DefaultListCellRenderer() {
  override fun getListCellRendererComponent(list: JList<*>?, value: Any?, index: Int, isSelected: Boolean, cellHasFocus: Boolean): Component {
    @Suppress("UNCHECKED_CAST")
    return super.getListCellRendererComponent(list, value?.let { text(it as V) }, index, isSelected, cellHasFocus)
  }
}
