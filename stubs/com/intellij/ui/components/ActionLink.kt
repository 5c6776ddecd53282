// Stand-in for the host IDE's API, which cannot be had here: only what this project calls.
package com.intellij.ui.components

import java.awt.Color
import java.awt.Cursor
import java.awt.event.ActionListener
import javax.swing.JButton
import javax.swing.JLabel

class ActionLink(text: String, listener: ActionListener) : JButton(text) {
  init {
    isBorderPainted = false
    isContentAreaFilled = false
    foreground = Color(0x2470B3)
    cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)
    addActionListener(listener)
  }
}

class JBLabel(text: String) : JLabel(text)
