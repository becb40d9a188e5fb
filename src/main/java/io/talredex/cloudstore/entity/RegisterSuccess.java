package io.talredex.cloudstore.entity;

/**
 * EventBus event: registration finished; type tells the login screen what to do next.
 */
public class RegisterSuccess {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
