package io.talredex.cloudstore.widget.view.popwindow;

/**
 * One row of a DropMenu.
 */
public class MenuItem {

    private String title;

    public MenuItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
