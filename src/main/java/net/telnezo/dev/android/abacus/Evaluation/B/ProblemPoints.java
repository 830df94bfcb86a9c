/*
 * Maps a problem index to the points a right answer earns, in two separate tables. get covers
 * indexes 1 to 24 and gets covers 1 to 36. Each method starts from 2 and overwrites it only for a
 * listed case, so 0, negatives and indexes past the table's end give 2. The two methods share no
 * state and can be called in any order.
 */
package net.telnezo.dev.android.abacus.Evaluation.B;

/**
 * Fixed tables of the points a right answer earns, by problem type; every value is 2, 3 or 5.
 */
public class ProblemPoints {

    // Table lookup by index; indexes not listed give 2
    public static int get(int index) {
        // This starting value is the result for any unlisted index. For example, get(25) and
        // get(-1) both return 2.
        int num = 2;
        // Across indexes 1 to 24 this table has nine 2s, thirteen 3s and two 5s (at 18 and 24).
        // Summing get(1) through get(24) gives 18 + 39 + 10 = 67.
        switch (index) {
            case 1:
                num = 2;
                break;
            case 2:
                num = 2;
                break;
            case 3:
                num = 2;
                break;
            case 4:
                num = 3;
                break;
            case 5:
                num = 2;
                break;
            case 6:
                num = 2;
                break;
            case 7:
                num = 3;
                break;
            case 8:
                num = 2;
                break;
            case 9:
                num = 3;
                break;
            case 10:
                num = 2;
                break;
            case 11:
                num = 3;
                break;
            case 12:
                num = 2;
                break;
            case 13:
                num = 3;
                break;
            case 14:
                num = 3;
                break;
            case 15:
                num = 3;
                break;
            case 16:
                num = 3;
                break;
            case 17:
                num = 3;
                break;
            case 18:
                // This and index 24 are the only cases in get worth 5. For example, get(18)
                // returns 5 while get(17) and get(19) return 3 and 2.
                num = 5;
                break;
            case 19:
                num = 2;
                break;
            case 20:
                num = 3;
                break;
            case 21:
                num = 3;
                break;
            case 22:
                num = 3;
                break;
            case 23:
                num = 3;
                break;
            case 24:
                num = 5;
                break;
        }
        return num;
    }

    // Table lookup by index; indexes not listed give 2
    public static int gets(int index) {
        // The same default of 2 applies here, so gets(0) and gets(37) both return 2.
        int num = 2;
        // Across indexes 1 to 36 this table has eighteen 2s, sixteen 3s and two 5s (at 35 and 36).
        // Summing gets(1) through gets(36) gives 36 + 48 + 10 = 94.
        switch (index) {
            // Indexes 1 to 8 all give 2, and the first 3 comes at index 9.
            case 1:
                num = 2;
                break;
            case 2:
                num = 2;
                break;
            case 3:
                num = 2;
                break;
            case 4:
                num = 2;
                break;
            case 5:
                num = 2;
                break;
            case 6:
                num = 2;
                break;
            case 7:
                num = 2;
                break;
            case 8:
                num = 2;
                break;
            case 9:
                num = 3;
                break;
            case 10:
                num = 2;
                break;
            case 11:
                num = 2;
                break;
            case 12:
                num = 3;
                break;
            case 13:
                num = 2;
                break;
            case 14:
                num = 3;
                break;
            case 15:
                num = 2;
                break;
            case 16:
                num = 3;
                break;
            case 17:
                num = 2;
                break;
            case 18:
                num = 3;
                break;
            case 19:
                num = 2;
                break;
            case 20:
                num = 3;
                break;
            case 21:
                num = 2;
                break;
            case 22:
                num = 3;
                break;
            case 23:
                num = 2;
                break;
            case 24:
                num = 2;
                break;
            // Indexes 25 to 29 form a run of 3s. Index 30 breaks the run with a 2, and 31 to 34
            // return to 3.
            case 25:
                num = 3;
                break;
            case 26:
                num = 3;
                break;
            case 27:
                num = 3;
                break;
            case 28:
                num = 3;
                break;
            case 29:
                num = 3;
                break;
            case 30:
                num = 2;
                break;
            case 31:
                num = 3;
                break;
            case 32:
                num = 3;
                break;
            case 33:
                num = 3;
                break;
            case 34:
                num = 3;
                break;
            case 35:
                // The last two indexes, 35 and 36, are the only cases in gets worth 5.
                num = 5;
                break;
            case 36:
                num = 5;
                break;
        }
        return num;
    }
}
