/*
 * Maps one row of the xUtils database table "Factor" to an object, with each field bound to a
 * column of the same name through @Column. The id column is the primary key with autoGen false, so
 * the database generates no value. The caller must set a distinct id before saving, since two
 * objects with the same id collide on that key. The remaining columns are strings plus one
 * boolean, stored as given with no checks.
 */
package io.talredex.data.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "Factor")
public class Factor {
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    @Column(name = "factor_name")
    private String factor_name;
    @Column(name = "factory_id")
    private String factory_id;
    @Column(name = "store_id")
    private String store_id;
    /**
     * Column isTourist is exposed through isTourist() and setTourist(). This follows the boolean
     * bean pattern, where the setter drops the "is" prefix.
     */
    @Column(name = "isTourist")
    private boolean isTourist;
    @Column(name = "select_store_id")
    private String select_store_id;

    @Column(name = "upToken")
    private String upToken;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFactor_name() {
        return factor_name;
    }

    public void setFactor_name(String factor_name) {
        this.factor_name = factor_name;
    }

    public String getFactory_id() {
        return factory_id;
    }

    public void setFactory_id(String factory_id) {
        this.factory_id = factory_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public boolean isTourist() {
        return isTourist;
    }

    public void setTourist(boolean tourist) {
        isTourist = tourist;
    }

    public String getSelect_store_id() {
        return select_store_id;
    }

    public void setSelect_store_id(String select_store_id) {
        this.select_store_id = select_store_id;
    }

    public String getUpToken() {
        return upToken;
    }

    public void setUpToken(String upToken) {
        this.upToken = upToken;
    }
}
