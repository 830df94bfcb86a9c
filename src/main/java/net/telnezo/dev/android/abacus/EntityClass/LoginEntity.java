/*
 * A login reply whose data holds a token string and an int isBindPhone; only getters exist, so
 * nothing here sets either field.
 */
package net.telnezo.dev.android.abacus.EntityClass;

public class LoginEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private int isBindPhone;

        public String getToken() {
            return token;
        }

        public int getIsBindPhone() {
            return isBindPhone;
        }
    }
}
