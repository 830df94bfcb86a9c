/*
 * A reply whose data is a list of entries, each a createTime and a content string; getData is null
 * while data is unset.
 */
package net.telnezo.dev.android.abacus.EntityClass;

import java.util.List;

public class newsEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String createTime;
        private String content;

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}
