/*
 * Shows an error dialog with a throwable's message, or its toString when that message is null.
 */
package com.intellij.bigdatatools.coreUi.util

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages

object NotificationUtils {
  fun showExceptionMessage(project: Project?, t: Throwable) =
    Messages.showErrorDialog(project, t.message ?: t.toString(), MessagesBundle.message("notification.error.title"))
}
