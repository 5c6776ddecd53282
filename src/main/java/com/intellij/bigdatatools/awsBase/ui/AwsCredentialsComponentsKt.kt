@file:JvmName("AwsCredentialsComponentsKt")

package com.intellij.bigdatatools.awsBase.ui

import com.intellij.openapi.application.ApplicationManager

// Runs the body on a pooled thread when called on the EDT, otherwise in place.
fun <T> executeNotOnEdt(body: () -> T) {
  // Any value returned by body is dropped in both branches.
  if (ApplicationManager.getApplication().isDispatchThread) {
    ApplicationManager.getApplication().executeOnPooledThread { body() }
  }
  else body()
}
