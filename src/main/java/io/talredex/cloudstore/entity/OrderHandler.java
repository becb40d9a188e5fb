package io.talredex.cloudstore.entity;

/**
 * EventBus event: an order was cancelled, received or paid from its detail, so the order list
 * reloads.
 */
public class OrderHandler {
}
