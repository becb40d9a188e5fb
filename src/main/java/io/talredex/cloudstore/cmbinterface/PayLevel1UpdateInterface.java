package io.talredex.cloudstore.cmbinterface;

/**
 * The account pay types of an order (first level): what the type at position may still pay, and
 * the balance used from it.
 */
public interface PayLevel1UpdateInterface {

    double getPayAmount(int position);

    void update(int position, double balance);
}
