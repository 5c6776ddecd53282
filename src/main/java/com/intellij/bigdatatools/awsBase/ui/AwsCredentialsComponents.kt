/*
 * Builds the settings controls that choose how AWS credentials are obtained and, for profile-based
 * auth, which profile and which config and credentials files are used. The fields bind to
 * properties of the shared connectionData object. The auth type chooser and the custom-path
 * checkbox decide which controls are shown. Edits to the checkbox or to either path reload the
 * profile names into the dropdown. Selecting a profile refreshes a status row that reports whether
 * that profile's credentials are cached, and the logout link clears that cache off the EDT.
 */
package com.intellij.bigdatatools.awsBase.ui

import com.intellij.bigdatatools.awsBase.connection.AwsConnectionUtils
import com.intellij.bigdatatools.awsBase.connection.auth.AuthenticationType
import com.intellij.bigdatatools.awsBase.credentials.profiles.ProfileCredentialProviderFactory
import com.intellij.bigdatatools.awsBase.credentials.profiles.loader.BdtProfileReader
import com.intellij.bigdatatools.awsBase.settings.AwsCompatibleConnectionDataBase
import com.intellij.bigdatatools.awsBase.utils.AwsMessagesBundle
import com.intellij.bigdatatools.awsBase.utils.AwsSettingsConst
import com.intellij.bigdatatools.coreUi.fields.BrowseTextField
import com.intellij.bigdatatools.coreUi.fields.NullableCheckBoxField
import com.intellij.bigdatatools.coreUi.fields.WrappedDropDownList
import com.intellij.bigdatatools.coreUi.settings.ModificationKey
import com.intellij.bigdatatools.coreUi.settings.withNotEmptyValidator
import com.intellij.bigdatatools.coreUi.ui.row
import com.intellij.bigdatatools.coreUi.util.MessagesBundle
import com.intellij.bigdatatools.coreUi.util.NotificationUtils
import com.intellij.ide.actions.RevealFileAction
import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory
import com.intellij.openapi.observable.properties.AtomicBooleanProperty
import com.intellij.ui.DocumentAdapter
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLabel
import com.intellij.ui.dsl.builder.Panel
import java.awt.event.ActionListener
import java.awt.event.ItemEvent
import java.io.File
import javax.swing.event.DocumentEvent

class AwsCredentialsComponents(val connectionData: AwsCompatibleConnectionDataBase,
                               uiDisposable: Disposable,
                               authTypes: Array<AuthenticationType>,
) {
  /**
   * Drives the visibleIf of the status row; it becomes true only when profile auth is selected and
   * the chosen profile is reported as cached.
   */
  private val isStatusPanel = AtomicBooleanProperty(false)

  val userCustomConfigPath = NullableCheckBoxField(AwsCompatibleConnectionDataBase::isCustomCredPathUsed,
                                                   ModificationKey(AwsMessagesBundle.message("settings.s3.profile.use.custom.path")),
                                                   connectionData).apply {
    // Toggling the box must reload profiles, because loadProfileNames passes the custom paths only
    // while this box is set.
    checkBoxField.addActionListener {
      updateVisibility()
      updateProfileList()
    }
  }

  val profileCredentialsPath = BrowseTextField(
    AwsCompatibleConnectionDataBase::profileCredentialsPath,
    AwsSettingsConst.S3_PROFILE_CREDENTIALS_PATH,
    FileChooserDescriptorFactory.createSingleFileDescriptor().withTitle(AwsMessagesBundle.message("dialog.title.s3.profiles.credentials.file")),
    connectionData).apply {
    // Every document edit reloads the profile list, so typing a path re-reads profiles on each
    // keystroke.
    setupOnCredPathUpdate(this)
    withNotEmptyValidator(uiDisposable)
  }

  val profileConfigPath = BrowseTextField(
    AwsCompatibleConnectionDataBase::profileConfigPath,
    AwsSettingsConst.S3_PROFILE_CONFIG_PATH,
    FileChooserDescriptorFactory.createSingleFileDescriptor().withTitle(AwsMessagesBundle.message("dialog.title.s3.profiles.config.file")),
    connectionData).apply {
    setupOnCredPathUpdate(this)
  }

  /**
   * Opens the custom credentials path when the box is set, or returns silently if that path is
   * blank. Otherwise it opens the default file, creating it if missing, and returns if creation
   * yields null.
   */
  val actionLink = ActionLink(AwsMessagesBundle.message("open.credentials"), ActionListener {
    try {
      val credFile = if (userCustomConfigPath.value) {
        val customCredPath = profileCredentialsPath.textComponent.text
        if (customCredPath.isNullOrBlank()) return@ActionListener
        File(customCredPath)
      }
      else {
        val defaultFile = AwsConnectionUtils.getDefaultCredentialFile()
        if (defaultFile.exists()) defaultFile else AwsConnectionUtils.createCredentialFileIfDoesNotExists() ?: return@ActionListener
      }

      // A typed custom path may not exist; only existing files are revealed.
      if (credFile.exists()) {
        RevealFileAction.openFile(credFile.toPath())
      }
    }
    catch (t: Throwable) {
      // Any failure, including from revealing the file, becomes a notification instead of
      // propagating out of the listener.
      NotificationUtils.showExceptionMessage(null, t)
    }
  })

  fun connStatusPanel(panel: Panel) = with(panel) {
    setConnStatusBlock(this)
  }

  private val connectionStatusLabel = JBLabel("")

  private fun setConnStatusBlock(panel: Panel) {
    // The row holding the label and logout link shows only while isStatusPanel is true, so
    // updateConnectionStatus alone controls it.
    panel.row(connectionStatusLabel, connectionLogout).visibleIf(isStatusPanel)
  }

  private val connectionLogout = ActionLink(MessagesBundle.message("action.invalidate.title")) {
    // Clearing the cache runs off the EDT; the status is re-checked afterwards so the row reflects
    // the cleared state. Nothing happens when no profile is selected.
    executeNotOnEdt {
      profileName.value?.id?.let { profile ->
        ProfileCredentialProviderFactory.getInstance().clearCache(profile, profileConfigPath.value, profileCredentialsPath.value)
        updateConnectionStatus()
      }
    }
  }

  val authTypeChooser = S3CompatibleComponents.getAuthTypeComponent(connectionData, authTypes)

  /**
   * Profiles are read once at construction; a read failure is logged and leaves the dropdown empty
   * with no initial selection.
   */
  private val profiles = kotlin.runCatching { loadProfileNames() }.getOrElse {
    logger.info(it)
    emptyArray()
  }

  val profileName = WrappedDropDownList(AwsCompatibleConnectionDataBase::profileName,
                                        profiles, AwsSettingsConst.S3_PROFILE_NAME,
                                        connectionData,
                                        profiles.firstOrNull()).apply {
    component.addItemListener { event ->
      if (event.stateChange != ItemEvent.SELECTED) return@addItemListener
      updateConnectionStatus()
    }
    withNotEmptyValidator(uiDisposable, AwsSettingsConst.S3_PROFILE_NAME.label)
  }

  /**
   * Example: with DEFAULT only actionLink shows. With profile auth and the box unchecked, the
   * checkbox, dropdown and link show but both path fields stay hidden.
   */
  fun updateVisibility() {
    authTypeChooser.value.let { authType ->
      userCustomConfigPath.setVisible(authType == AuthenticationType.PROFILE_FROM_CREDENTIALS_FILE.id)
      profileName.setVisible(authType == AuthenticationType.PROFILE_FROM_CREDENTIALS_FILE.id)
      profileConfigPath.setVisible(authType == AuthenticationType.PROFILE_FROM_CREDENTIALS_FILE.id && userCustomConfigPath.checkBoxField.isSelected)
      profileCredentialsPath.setVisible(authType == AuthenticationType.PROFILE_FROM_CREDENTIALS_FILE.id && userCustomConfigPath.checkBoxField.isSelected)
      actionLink.setVisible(authType == AuthenticationType.PROFILE_FROM_CREDENTIALS_FILE.id || authType == AuthenticationType.DEFAULT.id)
    }
    updateConnectionStatus()
  }

  fun updateConnectionStatus() {
    // Other auth types never display cached status.
    if (authTypeChooser.value != AuthenticationType.PROFILE_FROM_CREDENTIALS_FILE.id) {
      isStatusPanel.set(false)
      return
    }
    // With no selected profile, isStatusPanel keeps its previous value.
    profileName.value?.id?.let { profile ->
      val isCached = ProfileCredentialProviderFactory.getInstance().isCached(profile, profileConfigPath.value, profileCredentialsPath.value)
      if (!isCached) {
        isStatusPanel.set(false)
        return
      }
      isStatusPanel.set(true)
      connectionStatusLabel.text = AwsMessagesBundle.message("settings.credentials.cached", profile)
    }
  }

  /**
   * A custom path is passed only when profile auth is selected, the box is set and that path is
   * non-blank; otherwise null goes to the reader. For example, a blank config path with the box
   * set sends null for config but still sends the credentials path.
   */
  private fun loadProfileNames(): Array<ProfileNameEntity> =
    BdtProfileReader.getProfilesNames(profileConfigPath.value.takeIf { it.isNotBlank() }?.takeIf {
                                        authTypeChooser.value == AuthenticationType.PROFILE_FROM_CREDENTIALS_FILE.id && userCustomConfigPath.value
                                      },
                                      profileCredentialsPath.value.takeIf { it.isNotBlank() }?.takeIf {
                                        authTypeChooser.value == AuthenticationType.PROFILE_FROM_CREDENTIALS_FILE.id && userCustomConfigPath.value
                                      })
      .map { ProfileNameEntity(it) }.toTypedArray()

  private fun setupOnCredPathUpdate(field: BrowseTextField<AwsCompatibleConnectionDataBase>) = with(field.textComponent) {
    document.addDocumentListener(object : DocumentAdapter() {
      override fun textChanged(e: DocumentEvent) {
        updateProfileList()
      }
    })
  }

  private fun updateProfileList() {
    // Unlike the initial load, a failure here is not logged; the dropdown is simply emptied.
    val items = kotlin.runCatching { loadProfileNames() }.getOrDefault(emptyArray())
    profileName.updateItems(items)
  }

  companion object {
    private val logger: Logger = Logger.getInstance(this::class.java)
  }
}

// Runs the body on a pooled thread when called on the EDT, otherwise in place.
fun <T> executeNotOnEdt(body: () -> T) {
  // On the EDT, the body is queued to a pooled thread and this returns at once; the body's result
  // is discarded in both branches.
  if (ApplicationManager.getApplication().isDispatchThread) {
    ApplicationManager.getApplication().executeOnPooledThread { body() }
  }
  else body()
}
