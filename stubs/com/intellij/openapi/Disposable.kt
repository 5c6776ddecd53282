// Stand-in for the host IDE's API, which cannot be had here: only what this project calls.
package com.intellij.openapi

interface Disposable
