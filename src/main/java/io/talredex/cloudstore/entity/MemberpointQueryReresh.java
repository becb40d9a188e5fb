package io.talredex.cloudstore.entity;

/**
 * EventBus event: a member points rule was saved or deleted, so the rule list reloads.
 */
public class MemberpointQueryReresh {
}
