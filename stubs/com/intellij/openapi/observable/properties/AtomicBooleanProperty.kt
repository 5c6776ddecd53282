// Stand-in for the host IDE's API, which cannot be had here: only what this project calls.
package com.intellij.openapi.observable.properties

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class AtomicBooleanProperty(initial: Boolean) {
  private val value = AtomicBoolean(initial)
  private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

  fun get() = value.get()

  fun set(newValue: Boolean) {
    value.set(newValue)
    listeners.forEach { it(newValue) }
  }

  fun afterChange(listener: (Boolean) -> Unit) {
    listeners += listener
  }
}
