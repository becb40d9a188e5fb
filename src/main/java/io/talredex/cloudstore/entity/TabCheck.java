package io.talredex.cloudstore.entity;

/**
 * EventBus event: switch the main screen to the tab at position.
 */
public class TabCheck {

    private int position;

    public TabCheck(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
