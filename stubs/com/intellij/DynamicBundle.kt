// Stand-in for the host IDE's API, which cannot be had here: only what this project calls.
package com.intellij

import java.text.MessageFormat
import java.util.ResourceBundle

abstract class DynamicBundle(private val pathToBundle: String) {
  fun getMessage(key: String, vararg params: Any): String =
    MessageFormat.format(ResourceBundle.getBundle(pathToBundle).getString(key), *params)
}
