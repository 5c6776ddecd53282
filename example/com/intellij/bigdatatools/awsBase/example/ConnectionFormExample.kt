// The README's start: plays the host IDE that opens the AWS connection form in a window, and
// validates and applies its fields when Apply is pressed.
package com.intellij.bigdatatools.awsBase.example

import com.intellij.bigdatatools.awsBase.connection.auth.AuthenticationType
import com.intellij.bigdatatools.awsBase.credentials.profiles.ProfileCredentialProviderFactory
import com.intellij.bigdatatools.awsBase.settings.AwsCompatibleConnectionDataBase
import com.intellij.bigdatatools.awsBase.ui.AwsComponentsBuilder
import com.intellij.bigdatatools.awsBase.ui.AwsCompatibleSettingsCustomizerBase
import com.intellij.bigdatatools.awsBase.ui.AwsCredentialsComponents
import com.intellij.bigdatatools.awsBase.ui.AwsUiUtil
import com.intellij.bigdatatools.awsBase.ui.external.DynamicAwsSettingsInfo
import com.intellij.bigdatatools.coreUi.fields.WrappedComponent
import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.panel
import kotlinx.coroutines.CoroutineScope
import javax.swing.JButton
import javax.swing.JFrame
import javax.swing.JOptionPane
import javax.swing.JScrollPane
import javax.swing.SwingUtilities

/**
 * The base class supplies nameField, accessKey, secretKey and proxyPanel. create lays them out in
 * that order, one labelled row per field, then adds the proxy rows.
 */
class ExampleCustomizer(connection: AwsCompatibleConnectionDataBase, disposable: Disposable) :
  AwsCompatibleSettingsCustomizerBase<AwsCompatibleConnectionDataBase>(object : Project {}, connection, disposable, object : CoroutineScope {}) {
  fun create(panel: Panel) {
    listOf(nameField, accessKey, secretKey).forEach { panel.fieldRow(it) }
    proxyPanel.create(panel)
  }
}

/**
 * Puts the field's label in the row's label column and stretches the component to the width of the
 * row.
 */
private fun Panel.fieldRow(field: WrappedComponent<*>) = row(field.labelComponent) { cell(field.component).align(AlignX.FILL) }

/**
 * Everything runs inside invokeLater, so the Swing components are built and shown on the event
 * dispatch thread.
 */
fun main() = SwingUtilities.invokeLater {
  val connection = AwsCompatibleConnectionDataBase()
  val disposable = object : Disposable {}
  val customizer = ExampleCustomizer(connection, disposable)
  val credentials = AwsCredentialsComponents(connection, disposable, AuthenticationType.entries.toTypedArray())
  val regionField = AwsComponentsBuilder.createRegionComponent(connection, null)
  val credentialFields = with(credentials) { listOf(authTypeChooser, profileName, userCustomConfigPath, profileConfigPath, profileCredentialsPath) }
  // This list sets the order of validation, so the message shown is that of the first failing
  // field in it. apply() writes every field into the same connection.
  val fields = customizer.getDefaultFields() + credentialFields + regionField
  val frame = JFrame("AWS connection")

  fun apply() {
    // All fields are checked before any is applied, so a failing check leaves the connection
    // untouched. The return leaves apply() once the dialog closes.
    fields.firstNotNullOfOrNull { it.validate() }?.let { return JOptionPane.showMessageDialog(frame, it) }
    fields.forEach { it.apply() }
    with(DynamicAwsSettingsInfo(connection)) {
      println("name=${connection.name} auth=$authenticationType profile=$profile accessKey=$accessKey secretKey=$secretKey " +
              "region=$region credentialsPath=$customCredentialPath configPath=$customConfigPath")
    }
    println("Authentication: ${AwsUiUtil.getAuthName(connection)}")
    // Only the profile type is resolved here. Other types stop after printing.
    if (connection.activeAuthenticationType != AuthenticationType.PROFILE_FROM_CREDENTIALS_FILE.id) return
    // A null flag counts as off. Both paths are then passed as null, so the factory reads the AWS
    // SDK's default files.
    val custom = connection.isCustomCredPathUsed == true
    // runCatching keeps a missing profile or file from escaping the button's listener; the failure
    // is printed instead.
    runCatching {
      ProfileCredentialProviderFactory.getInstance()
        .getCredentialsProvider(connection.profileName, connection.profileConfigPath.takeIf { custom }, connection.profileCredentialsPath.takeIf { custom })
        .resolveCredentials()
    }.onSuccess { println("Access key id of ${connection.profileName}: ${it.accessKeyId()}") }.onFailure { println("No credentials: ${it.message}") }
    // Refreshes the status row after the lookup above, which has put the profile's provider into
    // the factory's cache.
    credentials.updateConnectionStatus()
  }

  val form = panel {
    customizer.create(this)
    with(credentials) {
      fieldRow(authTypeChooser)
      // The custom-path check box carries its own text, so its row has no label.
      row { cell(userCustomConfigPath.component) }
      fieldRow(profileConfigPath)
      fieldRow(profileCredentialsPath)
      fieldRow(profileName)
      row { cell(actionLink) }
      connStatusPanel(this@panel)
    }
    fieldRow(regionField)
    row { cell(JButton("Apply").apply { addActionListener { apply() } }) }
  }
  // The access and secret key fields show only for the key pair type. Since validate() skips
  // hidden fields, their checks do not block Apply for other types.
  fun updateVisibility() {
    credentials.updateVisibility()
    val isKeyPair = credentials.authTypeChooser.value == AuthenticationType.KEY_PAIR.id
    customizer.accessKey.setVisible(isKeyPair)
    customizer.secretKey.setVisible(isKeyPair)
  }
  credentials.authTypeChooser.component.addActionListener { updateVisibility() }
  // Runs once before the window shows, so the first layout matches the connection's stored type.
  updateVisibility()
  frame.apply {
    defaultCloseOperation = JFrame.EXIT_ON_CLOSE
    contentPane = JScrollPane(form)
    setSize(640, 720)
    isVisible = true
  }
}
