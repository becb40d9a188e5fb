/*
 * Holds the home page shortcut entries as Gson reads them: data.list keeps name, icon and uri per
 * entry in server order, with no checks on any of them.
 */
package io.talredex.data.entity.distore;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * 首页快捷入口: the shortcut icons of the home page, each opening its uri.
 */
public class ShortcutModule extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null, not empty, when the key is missing, so guard before building the icons.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String name;
            private String icon;
            /**
             * Kept as a String and not parsed here; a missing or empty value reaches the opening
             * code as is.
             */
            private String uri;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getUri() {
                return uri;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }
        }
    }
}
