package net.telnezo.dev.android.abacus.APIUtils;

public class Tool {

    /**
     * An empty bead board of the given number of digits: 3 gives "000".
     */
    public static String emptyBoard(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append('0');
        }
        return sb.toString();
    }

    /**
     * The string with every occurrence of remove taken out: ("-12", "-") gives "12".
     */
    public static String removeAll(String s, String remove) {
        return s.replace(remove, "");
    }
}
