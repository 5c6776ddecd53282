// Stand-in for the host IDE's API, which cannot be had here: only what this project calls.
package com.intellij.openapi.ui

import com.intellij.openapi.project.Project
import java.awt.GraphicsEnvironment
import javax.swing.JOptionPane

object Messages {
  fun showErrorDialog(project: Project?, message: String, title: String) {
    if (GraphicsEnvironment.isHeadless()) System.err.println("$title: $message")
    else JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE)
  }
}
