/*
 * Renders list cells for region entities. The default label rendering is reused for each cell, and
 * any entity with an empty id is replaced by one shared horizontal separator.
 */
package com.intellij.bigdatatools.awsBase.ui

import com.intellij.bigdatatools.awsBase.settings.models.AwsRegionEntity
import java.awt.Component
import javax.swing.BorderFactory
import javax.swing.DefaultListCellRenderer
import javax.swing.JList
import javax.swing.JSeparator
import javax.swing.SwingConstants

class AwsRegionEntityRenderer : DefaultListCellRenderer() {
  /**
   * A single separator instance serves every separator row. The empty border adds 10 px of padding
   * above and below it.
   */
  private val separator = JSeparator(SwingConstants.HORIZONTAL).apply {
    border = BorderFactory.createEmptyBorder(10, 5, 10, 5)
  }

  override fun getListCellRendererComponent(list: JList<*>?,
                                            value: Any?,
                                            index: Int,
                                            isSelected: Boolean,
                                            cellHasFocus: Boolean): Component {
    val component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus)
    // Values of any other type keep the superclass rendering unchanged.
    if (value !is AwsRegionEntity) return component
    // An entity with an empty id marks a separator row
    if (value.id.isEmpty()) {
      return separator
    }
    // For example, title "Ohio" with id "us-east-2" shows as "Ohio [us-east-2]". An empty title
    // shows only the id.
    text = if (value.title.isEmpty()) value.id else "${value.title} [${value.id}]"
    return component
  }
}
