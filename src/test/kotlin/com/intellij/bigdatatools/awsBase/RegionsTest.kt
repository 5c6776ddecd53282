/*
 * Tests how the region drop-down picks, groups, draws and stores AWS SDK regions. The builder
 * turns SDK regions into pairs whose second part is a list of region entities, one pair per
 * subgroup; the drop-down lists them in order and marks where a subgroup begins. The renderer
 * draws a single entity as a label, or as a separator for an entity with empty fields.
 */
package com.intellij.bigdatatools.awsBase

import com.intellij.bigdatatools.awsBase.settings.AwsCompatibleConnectionDataBase
import com.intellij.bigdatatools.awsBase.settings.models.AwsRegionEntity
import com.intellij.bigdatatools.awsBase.settings.models.AwsRegionGroup
import com.intellij.bigdatatools.awsBase.ui.AwsComponentsBuilder
import com.intellij.bigdatatools.awsBase.ui.AwsRegionEntityRenderer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import software.amazon.awssdk.regions.Region
import javax.swing.JLabel
import javax.swing.JList
import javax.swing.JPanel
import javax.swing.JSeparator

class RegionsTest {
  @Test
  fun `region drop-down starts on the stored or the group's default region and stores the chosen one`() {
    // With no stored region the start depends on the group: CHINA gives cn-north-1 and no group
    // gives us-east-1.
    assertEquals("cn-north-1", AwsComponentsBuilder.createRegionComponent(AwsCompatibleConnectionDataBase(), AwsRegionGroup.CHINA).value?.id)
    assertEquals("us-east-1", AwsComponentsBuilder.createRegionComponent(AwsCompatibleConnectionDataBase(), null).value?.id)
    val connection = AwsCompatibleConnectionDataBase().apply { region = "eu-west-1" }
    val field = AwsComponentsBuilder.createRegionComponent(connection, null)
    assertEquals("eu-west-1", field.value?.id)
    // Selecting an item changes the connection only on apply, which stores the region id as a
    // string.
    field.component.selectedItem = AwsRegionEntity(Region.US_WEST_2)
    field.apply()
    assertEquals("us-west-2", connection.region)
  }

  @Test
  fun `regions come in subgroups of one prefix, every group, no global ones`() {
    // A null group asks for the regions of every group.
    val subgroups = AwsComponentsBuilder.getAwsRegions(null).map { group -> group.second.map { it.id } }
    // Regions of each group appear, ids ending in "-global" are left out, and all ids in one
    // subgroup share the part before the first dash, e.g. "us" for us-east-1 and us-gov-west-1.
    assertTrue(subgroups.flatten().containsAll(listOf("us-east-1", "cn-north-1", "us-gov-west-1")))
    assertFalse(subgroups.flatten().any { it.endsWith("-global") })
    assertTrue(subgroups.all { ids -> ids.map { it.substringBefore('-') }.distinct().size == 1 })
    // getAwsRegionsByGroups yields one entry per AwsRegionGroup value.
    assertEquals(AwsRegionGroup.entries.size, AwsComponentsBuilder.getAwsRegionsByGroups().size)
    // The given nesting and order are kept: two input lists give two pairs, eu-west-1 alone, then
    // us-east-1 and us-east-2.
    val pairs = AwsComponentsBuilder.getAwsRegionEntityList(listOf(listOf(Region.EU_WEST_1), listOf(Region.US_EAST_1, Region.US_EAST_2)))
    assertEquals(listOf(listOf("eu-west-1"), listOf("us-east-1", "us-east-2")), pairs.map { pair -> pair.second.map { it.id } })
  }

  @Test
  fun `region drop-down separates its subgroups`() {
    val box = AwsComponentsBuilder.createRegionComponent(AwsCompatibleConnectionDataBase(), AwsRegionGroup.AWS).component
    val firstOfSecondGroup = AwsComponentsBuilder.getAwsRegions(AwsRegionGroup.AWS)[1].second.first()
    val list = JList<AwsRegionEntity>()
    // The first item comes back as a bare label, with no separator above it.
    assertTrue(box.renderer.getListCellRendererComponent(list, box.getItemAt(0), 0, false, false) is JLabel)
    // The first region of the second subgroup comes back as a panel holding a separator; the cast
    // fails if it was not wrapped.
    val second = box.renderer.getListCellRendererComponent(list, firstOfSecondGroup, 3, false, false) as JPanel
    assertTrue(second.components.any { it is JSeparator })
  }

  @Test
  fun `region renderer shows title and id, or a separator`() {
    val renderer = AwsRegionEntityRenderer()
    fun rendered(entity: AwsRegionEntity) = renderer.getListCellRendererComponent(JList<Any>(), entity, 0, false, false)
    // A known region shows as "title [id]", a region the SDK has no metadata for shows its id
    // alone, and an entity with empty id and title shows as a separator.
    assertEquals("US East (N. Virginia) [us-east-1]", (rendered(AwsRegionEntity(Region.US_EAST_1)) as JLabel).text)
    assertEquals("xx-new-1", (rendered(AwsRegionEntity(Region.of("xx-new-1"))) as JLabel).text)
    assertTrue(rendered(AwsRegionEntity("", "")) is JSeparator)
  }
}
