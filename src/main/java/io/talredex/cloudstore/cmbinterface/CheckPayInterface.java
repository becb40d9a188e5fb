package io.talredex.cloudstore.cmbinterface;

/**
 * Told by PayLevel1Manager when one account pay type gets checked, or when all are reset.
 */
public interface CheckPayInterface {

    void checkOne();

    void reset();
}
