/*
 * Supplies localized AWS text by looking up a key in the messages.AwsBundle resource bundle and
 * filling in any parameters.
 */
package com.intellij.bigdatatools.awsBase.utils

import com.intellij.DynamicBundle
import org.jetbrains.annotations.NonNls
import org.jetbrains.annotations.PropertyKey

@NonNls
private const val BUNDLE = "messages.AwsBundle"

object AwsMessagesBundle : DynamicBundle(BUNDLE) {
  /**
   * The params are spread into getMessage to fill the message's placeholders in order.
   */
  fun message(@PropertyKey(resourceBundle = BUNDLE) key: String, vararg params: Any): String = getMessage(key, *params)
}
