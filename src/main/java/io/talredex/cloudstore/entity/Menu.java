package io.talredex.cloudstore.entity;

/**
 * One row of the settings list. type picks the row layout (0, 1 or 2), title2 is the text on the
 * right, isReturn puts a gap above the row.
 */
public class Menu {

    private int type;
    private String title;
    private String title2;
    private boolean showArrow;
    private boolean showLine;
    private boolean isReturn;

    public Menu(int type, String title, String title2, boolean showArrow, boolean showLine, boolean isReturn) {
        this.type = type;
        this.title = title;
        this.title2 = title2;
        this.showArrow = showArrow;
        this.showLine = showLine;
        this.isReturn = isReturn;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle2() {
        return title2;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public boolean isReturn() {
        return isReturn;
    }
}
