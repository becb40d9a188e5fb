/*
 * The three states a tag view reports when it is clicked.
 */
package io.talredex.cloudstore.widget.view.taglayout

enum class CheckStatus {
    CHECK,
    UNCHECK,
    UNCHECK2
}
