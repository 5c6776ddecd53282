/*
 * Helpers shared by the UI tests: objects for constructor parameters, a walk over a component
 * tree, a visibility check that counts enclosing panels, and capture of standard output.
 */
package com.intellij.bigdatatools.awsBase

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import java.awt.Component
import java.awt.Container
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/**
 * One instance of each is shared by all tests; each implements its interface and adds nothing.
 */
val disposable = object : Disposable {}
val project = object : Project {}
val scope = object : CoroutineScope {}

/** The component and everything inside it. */
fun Component.all(): Sequence<Component> = sequenceOf(this) + ((this as? Container)?.components?.asSequence()?.flatMap { it.all() } ?: emptySequence())

/** Visible, and so is every panel around it. */
fun shown(component: Component) = generateSequence(component) { it.parent }.all { it.isVisible }

/**
 * Points System.out at a buffer while block runs and restores the old stream in finally, even if
 * block throws; the stream flushes automatically, and the text is decoded with the platform
 * charset.
 */
fun printed(block: () -> Unit): String {
  val out = System.out
  val buffer = ByteArrayOutputStream()
  System.setOut(PrintStream(buffer, true))
  try {
    block()
  }
  finally {
    System.setOut(out)
  }
  return buffer.toString()
}
