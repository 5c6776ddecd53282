// Stand-in for the host IDE's API, which cannot be had here: only what this project calls.
package com.intellij.openapi.fileChooser

class FileChooserDescriptor {
  var title: String? = null
  fun withTitle(title: String) = apply { this.title = title }
}

object FileChooserDescriptorFactory {
  fun createSingleFileDescriptor() = FileChooserDescriptor()
}
