package net.telnezo.dev.android.abacus.APIUtils;

public class AccountValidatorUtil {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }
}
