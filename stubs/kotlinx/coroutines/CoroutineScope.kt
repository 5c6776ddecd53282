// Stand-in for kotlinx.coroutines' CoroutineScope, which is not taken from a registry here: this
// project only passes it on.
package kotlinx.coroutines

interface CoroutineScope
