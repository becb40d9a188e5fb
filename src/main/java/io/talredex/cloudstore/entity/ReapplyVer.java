package io.talredex.cloudstore.entity;

/**
 * EventBus event: a verification was applied for again, so the verification list reloads.
 */
public class ReapplyVer {
}
