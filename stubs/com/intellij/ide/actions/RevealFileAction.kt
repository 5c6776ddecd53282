// Stand-in for the host IDE's API, which cannot be had here: only what this project calls.
package com.intellij.ide.actions

import java.nio.file.Path

/** Stands for the system file manager: it tells what it was asked to open. */
object RevealFileAction {
  fun openFile(file: Path) = println("Open in the file manager: $file")
}
