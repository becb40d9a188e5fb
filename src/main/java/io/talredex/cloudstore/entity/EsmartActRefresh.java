package io.talredex.cloudstore.entity;

/**
 * EventBus event: a promotion was changed, so the promotion list reloads.
 */
public class EsmartActRefresh {
}
