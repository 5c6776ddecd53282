// Stand-in for the host IDE's API, which cannot be had here: only what this project calls.
package com.intellij.openapi.application

import java.util.concurrent.Executors
import java.util.concurrent.Future
import javax.swing.SwingUtilities

class Application internal constructor() {
  private val pool = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
  val isDispatchThread: Boolean get() = SwingUtilities.isEventDispatchThread()
  fun executeOnPooledThread(action: Runnable): Future<*> = pool.submit(action)
}

object ApplicationManager {
  private val application = Application()
  fun getApplication() = application
}
