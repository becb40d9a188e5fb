package io.talredex.cloudstore.entity;

/**
 * EventBus event: a times card was saved, so the times card list reloads.
 */
public class TimesCard {
}
