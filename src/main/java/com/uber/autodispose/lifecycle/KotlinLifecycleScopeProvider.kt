/*
 * Declares a deprecated alias of LifecycleScopeProvider with no members of its own.
 * DeprecationLevel.HIDDEN makes it unresolvable from Kotlin source, while already compiled callers
 * still link to it.
 */
package com.uber.autodispose.lifecycle

import kotlin.DeprecationLevel
import kotlin.ReplaceWith

@Suppress("DEPRECATION_ERROR")
@Deprecated(
    message = "This functionality is now pushed up into LifecycleScopeProvider directly.",
    replaceWith = ReplaceWith(
        "LifecycleScopeProvider<FIXME>",
        "com.uber.autodispose.lifecycle.LifecycleScopeProvider"),
    level = DeprecationLevel.HIDDEN)
interface KotlinLifecycleScopeProvider<E : Any> : LifecycleScopeProvider<E>
