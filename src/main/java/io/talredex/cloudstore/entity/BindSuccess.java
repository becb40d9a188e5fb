package io.talredex.cloudstore.entity;

/**
 * EventBus event: a bank card was bound, so the bank list reloads.
 */
public class BindSuccess {
}
