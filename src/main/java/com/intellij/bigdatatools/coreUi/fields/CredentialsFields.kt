package com.intellij.bigdatatools.coreUi.fields

import com.intellij.bigdatatools.coreUi.settings.ModificationKey
import com.intellij.bigdatatools.coreUi.settings.connections.ConnectionData
import com.intellij.credentialStore.Credentials
import com.intellij.openapi.Disposable
import javax.swing.JPasswordField
import javax.swing.JTextField
import kotlinx.coroutines.CoroutineScope

/**
 * The one user name and password pair that its fields edit, stored in the connection under id.
 * The credentials are kept in memory, so nothing is loaded on the scope or released by the disposable.
 */
class CredentialsHolder<D : ConnectionData>(private val data: D, private val id: String, disposable: Disposable, scope: CoroutineScope) {
  var userName: String? = data.getCredentials(id)?.userName
  var password: String? = data.getCredentials(id)?.getPasswordAsString()

  fun store() = data.setCredentials(id, Credentials(userName, password))
}

class UsernameNamedField<D : ConnectionData>(key: ModificationKey, private val holder: CredentialsHolder<D>) : WrappedComponent<D>(key) {
  override val component = JTextField(holder.userName)
  override val value: String get() = component.text
  override fun apply() {
    holder.userName = value
    holder.store()
  }
}

class PasswordNamedField<D : ConnectionData>(key: ModificationKey, private val holder: CredentialsHolder<D>) : WrappedComponent<D>(key) {
  override val component = JPasswordField(holder.password)
  override val value: String get() = String(component.password)
  override fun apply() {
    holder.password = value
    holder.store()
  }
}
