/*
 * Tests the shared AWS connection form: name validation, the order of its default fields, how
 * applied keys reach the settings view, which custom paths that view gives, and the auth type
 * chooser with the names shown for each type. Fields are edited through their Swing components and
 * nothing reaches the connection until apply. DynamicAwsSettingsInfo reads the connection as it is
 * now, so later changes show through the same instance.
 */
package com.intellij.bigdatatools.awsBase

import com.intellij.bigdatatools.awsBase.connection.auth.AuthenticationType
import com.intellij.bigdatatools.awsBase.settings.AwsCompatibleConnectionDataBase
import com.intellij.bigdatatools.awsBase.ui.AwsCompatibleSettingsCustomizerBase
import com.intellij.bigdatatools.awsBase.ui.AwsUiUtil
import com.intellij.bigdatatools.awsBase.ui.S3CompatibleComponents
import com.intellij.bigdatatools.awsBase.ui.external.DynamicAwsSettingsInfo
import com.intellij.bigdatatools.awsBase.utils.AwsMessagesBundle
import com.intellij.bigdatatools.coreUi.util.MessagesBundle
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import javax.swing.JLabel
import javax.swing.JList

class SettingsFormTest {
  @Test
  fun `connection form checks the name and applies name and keys`() {
    val connection = AwsCompatibleConnectionDataBase()
    // An anonymous subclass gives a concrete form built on the base customizer.
    val form = object : AwsCompatibleSettingsCustomizerBase<AwsCompatibleConnectionDataBase>(project, connection, disposable, scope) {}
    // A new connection has no name, so validation returns the localized "empty" message naming the
    // name field.
    assertEquals(MessagesBundle.message("validator.empty", MessagesBundle.message("validator.nameField")), form.nameField.validate())
    form.nameField.component.text = "conn"
    form.accessKey.component.text = "AKIA"
    form.secretKey.component.text = "secret"
    assertNull(form.nameField.validate())
    val fields = form.getDefaultFields()
    // Only the first four default fields and their order are checked.
    assertEquals(listOf(form.nameField, form.accessKey, form.secretKey, form.proxyEnableComboBox), fields.take(4))
    fields.forEach { it.apply() }
    val info = DynamicAwsSettingsInfo(connection)
    // The keys are read back through the settings view, not from connection properties.
    assertEquals(listOf("conn", "AKIA", "secret"), listOf(connection.name, info.accessKey, info.secretKey))
    // Applying just the secret key field changes that value and leaves the access key as it was.
    form.secretKey.component.text = "changed"
    form.secretKey.apply()
    assertEquals(listOf("AKIA", "changed"), listOf(info.accessKey, info.secretKey))
  }

  @Test
  fun `settings view gives the custom paths only while they are used`() {
    val connection = AwsCompatibleConnectionDataBase().apply {
      profileCredentialsPath = "/aws/credentials"
      profileConfigPath = "/aws/config"
    }
    val info = DynamicAwsSettingsInfo(connection)
    // While the custom path flag is off both paths come back null even though they are set;
    // turning it on gives them unchanged.
    assertEquals(listOf(null, null), listOf(info.customCredentialPath, info.customConfigPath))
    connection.isCustomCredPathUsed = true
    assertEquals(listOf("/aws/credentials", "/aws/config"), listOf(info.customCredentialPath, info.customConfigPath))
  }

  @Test
  fun `auth type chooser offers the given types by title and stores the chosen id`() {
    val connection = AwsCompatibleConnectionDataBase()
    val types = arrayOf(AuthenticationType.KEY_PAIR, AuthenticationType.ANON)
    val chooser = S3CompatibleComponents.getAuthTypeComponent(connection, types)
    val box = chooser.component
    // The box holds type ids, not the types, and its renderer shows each id's title.
    assertEquals(types.map { it.id }, (0 until box.itemCount).map { box.getItemAt(it) })
    assertEquals(AuthenticationType.ANON.title, (box.renderer.getListCellRendererComponent(JList(), types[1].id, 1, false, false) as JLabel).text)
    // Apply writes the selected id into activeAuthenticationType.
    box.selectedIndex = 1
    chooser.apply()
    assertEquals(AuthenticationType.ANON.id, connection.activeAuthenticationType)
    // getAuthName gives the anonymous label for ANON, the direct-keys label for KEY_PAIR, and the
    // profile name itself for a profile read from the credentials file.
    assertEquals(AwsMessagesBundle.message("auth.type.anon"), AwsUiUtil.getAuthName(connection))
    connection.activeAuthenticationType = AuthenticationType.KEY_PAIR.id
    assertEquals(AwsMessagesBundle.message("auth.type.direct.name"), AwsUiUtil.getAuthName(connection))
    connection.activeAuthenticationType = AuthenticationType.PROFILE_FROM_CREDENTIALS_FILE.id
    connection.profileName = "dev"
    assertEquals("dev", AwsUiUtil.getAuthName(connection))
  }
}
