package io.talredex.cloudstore.cmbinterface;

/**
 * The brand series of one account pay type (second level): check one, or change the balance used
 * from it.
 */
public interface PayLevel2UpdateInterface {

    void check(int position);

    void update(int position, double balance);
}
