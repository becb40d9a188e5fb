package io.talredex.cloudstore.entity;

import android.net.Uri;

/**
 * Entries of the profile tab's grids (orders, services, live, help).
 */
public class Element {

    public static class Item1 {

        /**
         * One grid cell: icon, name, badge count and where a tap leads. type 0 opens intentUri as
         * a link, 1 hands it to IntentUtils.handUri, 2 saves the invite QR code.
         */
        public static class Item2 {

            private int res;
            private String name;
            private int num;
            private Uri intentUri;
            private int type;

            public int getRes() {
                return res;
            }

            public void setRes(int res) {
                this.res = res;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public Uri getIntentUri() {
                return intentUri;
            }

            public void setIntentUri(Uri intentUri) {
                this.intentUri = intentUri;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
