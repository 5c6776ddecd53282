package com.intellij.bigdatatools.awsBase.settings.models

import com.intellij.bigdatatools.coreUi.settings.components.RenderableEntity
import software.amazon.awssdk.regions.Region

/**
 * A region by its id, titled with its description from the AWS SDK's metadata (empty where there is none).
 */
data class AwsRegionEntity(override val id: String, override val title: String) : RenderableEntity {
  constructor(region: Region) : this(region.id(), region.metadata()?.description() ?: "")
}
