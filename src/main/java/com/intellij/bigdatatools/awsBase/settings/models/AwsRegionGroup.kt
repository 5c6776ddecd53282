package com.intellij.bigdatatools.awsBase.settings.models

import software.amazon.awssdk.regions.Region

/**
 * The regions of one AWS partition, without the global pseudo-regions.
 */
enum class AwsRegionGroup(private val partitionId: String, private val defaultRegion: Region) {
  AWS("aws", Region.US_EAST_1),
  CHINA("aws-cn", Region.CN_NORTH_1),
  GOV_CLOUD("aws-us-gov", Region.US_GOV_WEST_1);

  private val regions: List<Region>
    get() = Region.regions().filter { !it.isGlobalRegion && it.metadata()?.partition()?.id() == partitionId }.sortedBy { it.id() }

  companion object {
    fun getDefaultRegionForGroup(group: AwsRegionGroup?): Region = group?.defaultRegion ?: Region.US_EAST_1

    /**
     * The group's regions split by the first part of their id (us, eu, ap...); for null, those of every group.
     */
    fun getRegionSubgroupsForGroup(group: AwsRegionGroup?): List<List<Region>> =
      (group?.let { listOf(it) } ?: entries).flatMap { it.regions.groupBy { region -> region.id().substringBefore('-') }.values }

    fun getRegionsByGroups(): Map<String, List<Region>> = entries.associate { it.partitionId to it.regions }
  }
}
