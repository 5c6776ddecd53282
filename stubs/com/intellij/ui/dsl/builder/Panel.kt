// Stand-in for the host IDE's API, which cannot be had here: only what this project calls.
// The UI DSL is drawn with plain Swing: a panel stacks its rows, a row lines up its cells.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.observable.properties.AtomicBooleanProperty
import com.intellij.ui.components.ActionLink
import java.awt.BorderLayout
import java.awt.Color
import java.awt.GridBagConstraints
import java.awt.GridBagLayout
import java.awt.Insets
import java.awt.event.ActionEvent
import javax.swing.Box
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.SwingConstants
import javax.swing.border.EmptyBorder

enum class AlignX { FILL }

enum class RowLayout { INDEPENDENT }

enum class TopGap(val pixels: Int) { SMALL(8) }

/** The root panel that a caller puts into a window: the rows from its top down. */
fun panel(init: Panel.() -> Unit) = JPanel(BorderLayout()).apply { add(Panel().apply(init).component, BorderLayout.NORTH) }

class Panel internal constructor() {
  val component = JPanel(GridBagLayout())

  internal fun add(child: JComponent) = component.add(child, GridBagConstraints().apply {
    gridx = 0
    gridy = component.componentCount
    weightx = 1.0
    fill = GridBagConstraints.HORIZONTAL
    anchor = GridBagConstraints.NORTHWEST
  })

  fun row(label: String, init: Row.() -> Unit) = row(JLabel(label), init)

  fun row(label: JLabel? = null, init: Row.() -> Unit): Row = Row(this).apply {
    label?.let { cell(it) }
    init()
  }

  fun indent(init: Panel.() -> Unit) = add(Panel().apply(init).component.apply { border = EmptyBorder(0, 20, 0, 0) })

  fun panel(init: Panel.() -> Unit) = Panel().apply(init).also { add(it.component) }

  fun collapsibleGroup(title: String, init: Panel.() -> Unit) = CollapsibleRow(title, Panel().apply(init)).also { add(it.component) }

  fun visible(isVisible: Boolean) = apply { component.isVisible = isVisible }
}

class Row internal constructor(parent: Panel) {
  private val component = JPanel(GridBagLayout()).also { parent.add(it) }
  private var cells = 0

  init {
    // Takes the width no cell fills, so the cells stay on the left.
    component.add(Box.createHorizontalGlue(), GridBagConstraints().apply { gridx = 99; weightx = 0.001 })
  }

  fun <T : JComponent> cell(child: T): Cell<T> {
    component.add(child, GridBagConstraints().apply {
      gridx = cells++
      anchor = GridBagConstraints.WEST
      insets = Insets(2, 0, 2, 8)
    })
    return Cell(child, component)
  }

  fun link(text: String, action: (ActionEvent) -> Unit) = cell(ActionLink(text) { action(it) })

  fun topGap(gap: TopGap) = apply { component.border = EmptyBorder(gap.pixels, 0, 0, 0) }

  /** Rows here never share a column grid, so every layout is independent. */
  fun layout(layout: RowLayout) = this

  fun visibleIf(predicate: AtomicBooleanProperty) = apply {
    component.isVisible = predicate.get()
    predicate.afterChange { component.isVisible = it }
  }
}

class Cell<T : JComponent> internal constructor(val component: T, private val row: JPanel) {
  private val layout = row.layout as GridBagLayout

  fun align(align: AlignX) = apply {
    layout.setConstraints(component, layout.getConstraints(component).apply {
      weightx = 1.0
      fill = GridBagConstraints.HORIZONTAL
    })
  }

  /** The comment goes under the cell, in small grey text. */
  fun comment(text: String) = apply {
    val label = JLabel(text).apply { foreground = Color.GRAY; font = font.deriveFont(font.size2D - 1) }
    row.add(label, layout.getConstraints(component).apply { gridy = 1 })
  }
}

class CollapsibleRow internal constructor(private val title: String, private val content: Panel) {
  private val toggle = ActionLink(title) { expanded = !expanded }.apply { horizontalAlignment = SwingConstants.LEFT }
  val component = Panel().apply { add(toggle); add(content.component) }.component

  var expanded: Boolean
    get() = content.component.isVisible
    set(value) {
      content.component.isVisible = value
      toggle.text = (if (value) "▾ " else "▸ ") + title
    }

  init {
    expanded = false
  }
}
