package com.intellij.bigdatatools.coreUi.settings

/**
 * Names one setting of a connection; the label is the text shown beside its field.
 */
class ModificationKey(val label: String)
