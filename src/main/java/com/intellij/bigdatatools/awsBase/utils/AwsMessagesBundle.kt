package com.intellij.bigdatatools.awsBase.utils

import org.jetbrains.annotations.NonNls

/**
 * Resource bundle base name; marked non-localizable because it is a lookup key, not UI text.
 */
@NonNls
private const val BUNDLE = "messages.AwsBundle"
