/*
 * Lays out an authentication block whose login, password and extra components follow a check box.
 */
package com.intellij.bigdatatools.coreUi.settings.defaultui

import com.intellij.bigdatatools.coreUi.fields.CheckBoxField
import com.intellij.bigdatatools.coreUi.fields.WrappedComponent
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.Panel
import javax.swing.JComponent

object AuthPanel {
  /**
   * Adds the checkbox, then the login, password and extra components, enabled only while it is selected.
   */
  fun setAuthBlock(panel: Panel,
                   enabledCheckbox: CheckBoxField<*>,
                   login: WrappedComponent<*>,
                   password: WrappedComponent<*>,
                   extraComponents: List<JComponent>) = with(panel) {
    row { cell(enabledCheckbox.component) }
    row(login.labelComponent) { cell(login.component).align(AlignX.FILL) }
    row(password.labelComponent) { cell(password.component).align(AlignX.FILL) }
    extraComponents.forEach { row { cell(it) } }
    val dependent = listOf(login.component, password.component) + extraComponents
    // Only the components are toggled; the login and password labels stay enabled.
    fun update() = dependent.forEach { it.isEnabled = enabledCheckbox.value }
    // Called once so the stored state applies before any click. The item listener then follows
    // every change, including doClick or setSelected.
    update()
    enabledCheckbox.component.addItemListener { update() }
  }
}
