/*
 * A reply with one notice in data: an int id, a title, a content string and an int apply, read
 * through getters only; getData is null while unset.
 */
package net.telnezo.dev.android.abacus.EntityClass;

public class NoticeEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String content;
        private int apply;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getApply() {
            return apply;
        }
    }
}
