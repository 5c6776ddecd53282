package com.intellij.bigdatatools.coreUi.fields

import com.intellij.bigdatatools.coreUi.settings.ModificationKey
import com.intellij.bigdatatools.coreUi.settings.components.RenderableEntity
import com.intellij.openapi.ui.ComboBox
import javax.swing.DefaultComboBoxModel
import javax.swing.ListCellRenderer
import kotlin.reflect.KMutableProperty1

/**
 * Chooses one of the entities and stores its id. It starts on the entity with the stored id, else
 * on the default; without a renderer an entity shows as its title, or its id when that is empty.
 */
class WrappedDropDownList<D, E : RenderableEntity>(private val property: KMutableProperty1<in D, String>,
                                                   items: Array<E>,
                                                   key: ModificationKey,
                                                   private val data: D,
                                                   default: E?,
                                                   renderer: ListCellRenderer<in E>? = null) : WrappedComponent<D>(key) {
  override val component = ComboBox(items).apply {
    if (renderer != null) setRenderer(renderer) else setRenderer(textRenderer<E> { it.title.ifEmpty { it.id } })
    selectedItem = items.firstOrNull { it.id == property.get(data) } ?: default
  }

  @Suppress("UNCHECKED_CAST")
  override val value: E? get() = component.selectedItem as E?

  /**
   * Keeps the selection where its id is among the new items.
   */
  fun updateItems(items: Array<E>) {
    val selectedId = value?.id
    component.model = DefaultComboBoxModel(items)
    items.firstOrNull { it.id == selectedId }?.let { component.selectedItem = it }
  }

  override fun apply() {
    value?.let { property.set(data, it.id) }
  }
}
