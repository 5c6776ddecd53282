/*
 * Looks up core UI text by key in the CoreUiBundle resource bundle and fills in any parameters.
 */
package com.intellij.bigdatatools.coreUi.util

import com.intellij.DynamicBundle
import org.jetbrains.annotations.NonNls
import org.jetbrains.annotations.PropertyKey

@NonNls
private const val BUNDLE = "messages.CoreUiBundle"

object MessagesBundle : DynamicBundle(BUNDLE) {
  fun message(@PropertyKey(resourceBundle = BUNDLE) key: String, vararg params: Any): String = getMessage(key, *params)
}
