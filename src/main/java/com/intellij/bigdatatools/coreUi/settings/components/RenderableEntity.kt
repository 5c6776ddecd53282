package com.intellij.bigdatatools.coreUi.settings.components

/**
 * An item of a drop-down list: the id is what gets stored, the title what is shown.
 */
interface RenderableEntity {
  val id: String
  val title: String
}
