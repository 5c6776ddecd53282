package com.intellij.bigdatatools.coreUi.ui.components

import java.awt.BorderLayout
import java.awt.Color
import java.awt.Component
import javax.swing.DefaultListCellRenderer
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JList
import javax.swing.JPanel
import javax.swing.JSeparator
import javax.swing.ListCellRenderer
import javax.swing.border.MatteBorder

/**
 * Shows an item's text and, in grey, its secondary text. In the open list a separator, with the
 * group's label where it is not blank, comes before the first item of every group but the first.
 */
abstract class BdtGroupRender<T>(component: JComponent?, groups: List<Pair<String, List<T>>>) : ListCellRenderer<T> {
  private val groupLabels: Map<T, String> = groups.drop(1).mapNotNull { (label, items) -> items.firstOrNull()?.let { it to label } }.toMap()
  private val itemRenderer = DefaultListCellRenderer()

  abstract fun getText(item: T): String

  abstract fun getSecondaryText(item: T): String

  override fun getListCellRendererComponent(list: JList<out T>?, value: T?, index: Int, isSelected: Boolean, cellHasFocus: Boolean): Component {
    val text = value?.let { "<html>${getText(it)} <font color=gray>${getSecondaryText(it)}</font></html>" }
    val item = itemRenderer.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus)
    val label = value?.let { groupLabels[it] }?.takeIf { index >= 0 } ?: return item
    val separator = if (label.isBlank()) JSeparator() else JLabel(label).apply { border = MatteBorder(1, 0, 0, 0, Color.GRAY) }
    return JPanel(BorderLayout()).apply {
      add(separator, BorderLayout.NORTH)
      add(item, BorderLayout.CENTER)
    }
  }
}
