package io.talredex.cloudstore.entity;

/**
 * EventBus event: the pay result screen asks the confirm pay screen to pay the rest again.
 */
public class PayAgain {
}
