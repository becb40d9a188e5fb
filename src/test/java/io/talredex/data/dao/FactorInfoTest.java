/*
 * Checks that separate FactorInfo saves, after DbManager.init sets up the database, each change
 * only their own field, so the factor id, store id and tourist flag all read back.
 */
package io.talredex.data.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.talredex.data.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FactorInfoTest {

    @Test
    public void eachSaveKeepsTheOtherFieldsOfTheOneRow() {
        DbManager.init(RuntimeEnvironment.getApplication(), false);
        FactorInfo.saveFactorId("12");
        FactorInfo.saveStoreId("34");
        FactorInfo.saveTourist(true);

        assertEquals("12", FactorInfo.getFactorId());
        assertEquals("34", FactorInfo.getStoreId());
        assertTrue(FactorInfo.isTourist());
    }
}
