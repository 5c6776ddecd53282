/*
 * Check box fields that read their Boolean property once, when built, and write the current
 * selection back on apply().
 */
package com.intellij.bigdatatools.coreUi.fields

import com.intellij.bigdatatools.coreUi.settings.ModificationKey
import javax.swing.JCheckBox
import kotlin.reflect.KMutableProperty1

class CheckBoxField<D>(private val property: KMutableProperty1<in D, Boolean>, key: ModificationKey, private val data: D) :
  WrappedComponent<D>(key) {
  override val component = JCheckBox(key.label, property.get(data))
  override val value: Boolean get() = component.isSelected
  override fun apply() = property.set(data, value)
}

/**
 * A check box for a Boolean that may be unset; unset shows as not selected.
 */
class NullableCheckBoxField<D>(private val property: KMutableProperty1<in D, Boolean?>, key: ModificationKey, private val data: D) :
  WrappedComponent<D>(key) {
  /**
   * Both null and false start unselected. apply() always writes true or false, so a null does not
   * survive an apply.
   */
  val checkBoxField = JCheckBox(key.label, property.get(data) == true)
  override val component get() = checkBoxField
  override val value: Boolean get() = checkBoxField.isSelected
  override fun apply() = property.set(data, value)
}
