package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The OAuth token, parsed from the token JSON and kept as the single row of this table. The
 * envelope fields of BaseBean carry the error body and are not stored.
 */
@Table(name = "AccessTokenDb")
public class AccessTokenDb extends BaseBean {

    /**
     * Always 0; not generated, so saveOrUpdate replaces the one row.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    @Column(name = "access_token")
    private String access_token;
    @Column(name = "refresh_token")
    private String refresh_token;
    /**
     * Lifetime in seconds.
     */
    @Column(name = "expires_in")
    private long expires_in;
    /**
     * Absolute expiry in milliseconds, computed by the app when saving.
     */
    @Column(name = "expires_time")
    private long expires_time;
    @Column(name = "scope")
    private String scope;
    @Column(name = "uid")
    private long uid;
    @Column(name = "cookie_data")
    private String cookie_data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public long getExpires_time() {
        return expires_time;
    }

    public void setExpires_time(long expires_time) {
        this.expires_time = expires_time;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getCookie_data() {
        return cookie_data;
    }

    public void setCookie_data(String cookie_data) {
        this.cookie_data = cookie_data;
    }
}
