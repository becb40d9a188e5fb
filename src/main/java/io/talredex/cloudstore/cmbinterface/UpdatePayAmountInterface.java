package io.talredex.cloudstore.cmbinterface;

/**
 * Told the new amount paid from the second level list after a change.
 */
public interface UpdatePayAmountInterface {

    void update(double amount);
}
