/*
 * Holds three independent boolean flags in a Serializable object, each with a plain getter and
 * setter; all start as false until set.
 */
package io.talredex.data.entity;

import java.io.Serializable;

public class CheckBean implements Serializable{
   private boolean checked;
   private boolean check;
  /**
   * The getter for this flag is isIs_default, built from the field name as it stands.
   */
  private boolean is_default;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isIs_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }
}
