package com.intellij.bigdatatools.coreUi.ui

import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.Row
import javax.swing.JComponent

/**
 * One row holding the components in order.
 */
fun Panel.row(vararg components: JComponent): Row = row { components.forEach { cell(it) } }
