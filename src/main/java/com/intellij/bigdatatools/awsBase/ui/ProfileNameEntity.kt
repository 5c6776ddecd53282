/*
 * Wraps a credentials profile name as a renderable entity whose title defaults to empty.
 */
package com.intellij.bigdatatools.awsBase.ui

import com.intellij.bigdatatools.coreUi.settings.components.RenderableEntity

data class ProfileNameEntity(override val id: String,
                             override val title: String = "") : RenderableEntity
