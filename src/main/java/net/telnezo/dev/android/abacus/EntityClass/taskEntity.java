/*
 * A reply whose data lists tasks, each with an updateTime and content string and an int
 * pointAnswerType; only getters exist, and getData is null while data is unset.
 */
package net.telnezo.dev.android.abacus.EntityClass;

import java.util.List;

public class taskEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String updateTime;
        private String content;
        private int pointAnswerType;

        public String getUpdateTime() {
            return updateTime;
        }

        public String getContent() {
            return content;
        }

        public int getPointAnswerType() {
            return pointAnswerType;
        }
    }
}
