/*
 * Builds AWS region choices by wrapping SDK Region values in AwsRegionEntity and grouping them as
 * label/list pairs. createRegionComponent takes the grouped list from getAwsRegions, flattens it
 * into the drop-down's item array and gives the grouped form to the renderer. Its default region
 * is picked for the same region group.
 */
package com.intellij.bigdatatools.awsBase.ui

import com.intellij.bigdatatools.awsBase.settings.AwsCompatibleConnectionDataBase
import com.intellij.bigdatatools.awsBase.settings.models.AwsRegionEntity
import com.intellij.bigdatatools.awsBase.settings.models.AwsRegionGroup
import com.intellij.bigdatatools.awsBase.utils.AwsMessagesBundle
import com.intellij.bigdatatools.coreUi.fields.WrappedDropDownList
import com.intellij.bigdatatools.coreUi.settings.ModificationKey
import com.intellij.bigdatatools.coreUi.ui.components.BdtGroupRender
import software.amazon.awssdk.regions.Region

object AwsComponentsBuilder {
  /**
   * Turns each inner list into one pair with a blank label, keeping subgroup order; for example,
   * subgroups of three and two regions give two pairs holding three and two entities.
   */
  fun getAwsRegionEntityList(regionsSubgroups: List<List<Region>>): List<Pair<String, List<AwsRegionEntity>>> = regionsSubgroups.map {
    "" to it.map { region ->
      AwsRegionEntity(region)
    }
  }.toMutableList()

  fun createRegionComponent(connectionData: AwsCompatibleConnectionDataBase, regionGroup: AwsRegionGroup?): WrappedDropDownList<AwsCompatibleConnectionDataBase, AwsRegionEntity> {
    // The grouped form feeds the renderer, while the flattened form built next is what the
    // drop-down actually offers.
    val regionGroups = getAwsRegions(regionGroup).toMutableList()
    val defaultRegion = AwsRegionEntity(AwsRegionGroup.getDefaultRegionForGroup(regionGroup))
    val regions = regionGroups.flatMap { it.second }
    val render = object : BdtGroupRender<AwsRegionEntity>(null, regionGroups) {
      override fun getText(item: AwsRegionEntity) = item.title
      override fun getSecondaryText(item: AwsRegionEntity) = item.id
    }

    // Binds the selection to AwsCompatibleConnectionDataBase.region and passes defaultRegion as
    // the default.
    return WrappedDropDownList(AwsCompatibleConnectionDataBase::region, regions.toTypedArray(), ModificationKey(AwsMessagesBundle.message("settings.region")), connectionData, defaultRegion, render)
  }


  /**
   * Same shape as getAwsRegionEntityList, but the subgroups come from the given region group,
   * which may be null and is passed through unchanged.
   */
  fun getAwsRegions(regionGroup: AwsRegionGroup?): List<Pair<String, List<AwsRegionEntity>>> {
    return AwsRegionGroup.getRegionSubgroupsForGroup(regionGroup).map {
      "" to it.map { region ->
        AwsRegionEntity(region)
      }
    }
  }

  /**
   * Keeps each group key and converts only its regions, so the result has the same keys and list
   * sizes as the source map.
   */
  fun getAwsRegionsByGroups(): Map<String, List<AwsRegionEntity>> {
    return AwsRegionGroup.getRegionsByGroups().mapValues { it.value.map {region ->
        AwsRegionEntity(region)
      }}
  }

}
