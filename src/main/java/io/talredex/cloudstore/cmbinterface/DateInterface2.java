package io.talredex.cloudstore.cmbinterface;

/**
 * A chosen date range from ChooseTimeDialog, the earlier date first; months are 1-based.
 */
public interface DateInterface2 {

    void onDateSet(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay);
}
