/*
 * A reply whose data is a list of articles, each holding an id, a creation time and a title; only
 * getters exist, and getData returns null while data is unset.
 */
package net.telnezo.dev.android.abacus.EntityClass;

import java.util.List;

public class ArticleEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String createTime;
        private String title;

        public int getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }
    }
}
