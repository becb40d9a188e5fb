/*
 * Plain carrier of the chosen protocol card's name, number and protocol number, filled by setters
 * before posting. It has no constructor arguments, so unset fields stay null and bfPosition stays
 * 0.
 */
package io.talredex.cloudstore.entity;

/**
 * EventBus event: the Baofoo protocol card chosen in BankListActivity, for the pay row at
 * bfPosition of ConfirmPayActivity.
 */
public class BfProtocol {

    private String bank_name;
    private String bank_no;
    private String bank_protocol_no;
    /**
     * Index of the pay row that opened the bank list, so the receiver updates that row only and
     * not the first.
     */
    private int bfPosition;

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_no() {
        return bank_no;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public String getBank_protocol_no() {
        return bank_protocol_no;
    }

    public void setBank_protocol_no(String bank_protocol_no) {
        this.bank_protocol_no = bank_protocol_no;
    }

    public int getBfPosition() {
        return bfPosition;
    }

    public void setBfPosition(int bfPosition) {
        this.bfPosition = bfPosition;
    }
}
