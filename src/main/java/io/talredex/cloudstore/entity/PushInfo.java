package io.talredex.cloudstore.entity;

/**
 * The Getui push client id of this device, kept for the process, and whether it is bound to the
 * logged in member.
 */
public class PushInfo {

    private static PushInfo instance;

    private String client_id;
    private boolean is_bind;

    private PushInfo() {
    }

    public static synchronized PushInfo getInstance() {
        if (instance == null) {
            instance = new PushInfo();
        }
        return instance;
    }

    public String getClient_id() {
        return client_id;
    }

    /**
     * Set when Getui hands over the client id.
     */
    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setIs_bind(boolean is_bind) {
        this.is_bind = is_bind;
    }
}
