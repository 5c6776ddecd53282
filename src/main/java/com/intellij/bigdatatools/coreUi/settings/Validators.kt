package com.intellij.bigdatatools.coreUi.settings

import com.intellij.bigdatatools.coreUi.fields.IntNamedField
import com.intellij.bigdatatools.coreUi.fields.StringNamedField
import com.intellij.bigdatatools.coreUi.fields.WrappedComponent
import com.intellij.bigdatatools.coreUi.util.MessagesBundle
import com.intellij.openapi.Disposable
import java.net.URI

// The checks live as long as their field, so the disposable has nothing to release here.

/**
 * Fails on a missing value, blank text or an empty list, naming the field by fieldName or its label.
 */
fun <F : WrappedComponent<*>> F.withNotEmptyValidator(disposable: Disposable, fieldName: String? = null): F = withCheck {
  val value = value
  val isEmpty = value == null || value is String && value.isBlank() || value is Collection<*> && value.isEmpty()
  MessagesBundle.message("validator.empty", fieldName ?: key.label).takeIf { isEmpty }
}

fun <F : IntNamedField<*>> F.withPortValidator(disposable: Disposable): F = withCheck {
  MessagesBundle.message("validator.port", key.label).takeIf { value !in 1..65535 }
}

/**
 * Accepts empty text, a host name or a URL with a host.
 */
fun <F : StringNamedField<*>> F.withUrlValidator(disposable: Disposable): F = withCheck {
  val host = runCatching { URI(if ("://" in value) value else "http://$value").host }.getOrNull()
  MessagesBundle.message("validator.url", key.label).takeIf { value.isNotEmpty() && host == null }
}

private fun <F : WrappedComponent<*>> F.withCheck(check: F.() -> String?): F = apply { checks += { check() } }
