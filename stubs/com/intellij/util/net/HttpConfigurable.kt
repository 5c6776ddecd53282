// Stand-in for the host IDE's API, which cannot be had here: only what this project calls.
package com.intellij.util.net

import javax.swing.JComponent

/** Stands for the IDE's proxy settings dialog: it tells what it was asked to open. */
object HttpConfigurable {
  fun editConfigurable(parent: JComponent?): Boolean {
    println("Open the IDE's HTTP proxy settings")
    return false
  }
}
