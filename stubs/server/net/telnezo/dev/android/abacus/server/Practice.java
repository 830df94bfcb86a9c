/*
 * Part of the stand-in backend (see StandInServer): the problems of the practice screens and
 * their results.
 *
 * Rules it picks where the app gives none:
 * - An exercise named after one abacus technique (满五加 加2, 破五减 减3, 进位加法 …) uses that
 *   technique at least once and otherwise only direct moves (直加/直减) to set it up; "1" variants
 *   of 直加/直减 use the lower beads only (1–4), "2" variants any digit. 进位/退位 "1" add or take
 *   6–9, "2" add or take 1–5; 退位减法 starts from 10–19, so that a borrow can happen. 综合练习
 *   mixes every technique of its group.
 * - 104/108 keep no decimals, 105/109 two, 106/110 four, cut off and padded with zeros; decimal
 *   multiplication gives each operand of two or more digits one decimal place.
 * - score: the points of the current set; historyGrade: the user's points over all sets; ranking:
 *   1 + the number of users with more points.
 */
package net.telnezo.dev.android.abacus.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class Practice {
    /** One move of the ones rod, by the technique it needs. */
    enum Move { DIRECT_ADD, DIRECT_SUB, FIVE_ADD, FIVE_SUB, CARRY, BORROW }

    /** An exercise: the moves it may use, the one it must use, its digits and its ceiling. */
    static class Rule {
        final Set<Move> allowed = new HashSet<>();
        Move required;
        int[] digits = {1, 2, 3, 4, 5, 6, 7, 8, 9};
        int max = 9;
        int sign;           // 1 adds only, -1 takes only (after the first term), 0 both
        int fiveDigit;      // the only digit a five-complement move may use, 0 any
        boolean twoDigitStart;

        Rule allow(Move... moves) {
            for (Move m : moves) {
                allowed.add(m);
            }
            return this;
        }
    }

    static class Problem {
        int id;
        int set;
        StandInServer.User user;
        int score = -1;
    }

    private final StandInServer server;
    private final Random random = new Random();
    private final Map<Integer, Problem> problems = new HashMap<>();
    private final Map<StandInServer.User, Integer> points = new HashMap<>();
    private int nextSet = 1;
    private int nextProblem = 1;

    Practice(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.endpoints.put("/topic/getMathematical", (user, body) -> getMathematical(StandInServer.need(user), body));
        server.endpoints.put("/topic/updateResults", (user, body) -> updateResults(StandInServer.need(user), body));
    }

    private Object getMathematical(StandInServer.User user, JsonObject body) {
        int typeId = StandInServer.num(body, "typeId", 0);
        int set = StandInServer.num(body, "mathematicalId", 0);
        // Sets are numbered 1, 2, …; anything else opens a new one.
        if (set <= 0 || set >= nextSet) {
            set = nextSet++;
        }
        JsonObject mathematic = new JsonObject();
        if (typeId >= 1 && typeId <= 4) {
            int digit = StandInServer.num(body, "digit", 2);
            if (digit < 1 || digit > 12) {
                throw new StandInServer.Refusal("位数不对");
            }
            mathematic.addProperty("mathematicalProblem", number(digit).toString());
        } else if (typeId == 11) {
            multiDigit(body, mathematic);
        } else if (typeId >= 103 && typeId <= 110) {
            multiplyDivide(typeId, body, mathematic);
        } else {
            Rule rule = rule(typeId);
            if (rule == null) {
                throw new StandInServer.Refusal("没有这种题型");
            }
            int count = StandInServer.num(body, "strokeCount", 3);
            if (count < 1 || count > 20) {
                throw new StandInServer.Refusal("笔数不对");
            }
            List<Integer> terms = terms(rule, count);
            JsonArray array = new JsonArray();
            int sum = 0;
            for (int t : terms) {
                array.add(t);
                sum += t;
            }
            mathematic.add("mathematicalProblem", array);
            mathematic.addProperty("result", sum);
        }
        server.served(mathematic.get("mathematicalProblem").toString(), mathematic.get("result") == null
                ? mathematic.get("mathematicalProblem").getAsString() : mathematic.get("result").getAsString());
        Problem p = new Problem();
        p.id = nextProblem++;
        p.set = set;
        p.user = user;
        problems.put(p.id, p);
        JsonObject d = new JsonObject();
        d.addProperty("id", p.id);
        d.addProperty("mathematicalId", set);
        d.add("mathematic", mathematic);
        return d;
    }

    /** A number of exactly the given digits, the first not 0. */
    private BigInteger number(int digits) {
        StringBuilder sb = new StringBuilder().append(1 + random.nextInt(9));
        for (int i = 1; i < digits; i++) {
            sb.append(random.nextInt(10));
        }
        return new BigInteger(sb.toString());
    }

    private void multiDigit(JsonObject body, JsonObject mathematic) {
        int min = StandInServer.num(body, "minimumNumber", 1);
        int max = StandInServer.num(body, "largestNumber", min);
        int count = StandInServer.num(body, "strokeCount", 3);
        boolean mixed = StandInServer.num(body, "type", 1) == 2;
        if (min < 1 || max < min || max > 11 || count < 1 || count > 20) {
            throw new StandInServer.Refusal("位数或笔数不对");
        }
        JsonArray array = new JsonArray();
        long sum = 0;
        for (int i = 0; i < count; i++) {
            long term = number(min + random.nextInt(max - min + 1)).longValue();
            // A mixed problem takes a term away only while the running sum stays at least 0.
            if (mixed && i > 0 && term <= sum && random.nextBoolean()) {
                term = -term;
            }
            sum += term;
            array.add(term);
        }
        mathematic.add("mathematicalProblem", array);
        mathematic.addProperty("result", sum);
    }

    private void multiplyDivide(int typeId, JsonObject body, JsonObject mathematic) {
        int keep = new int[]{0, 0, 2, 4}[(typeId - 103) % 4];
        boolean whole = typeId == 103 || typeId == 107;
        JsonArray array = new JsonArray();
        String result;
        if (typeId <= 106) {
            int a = StandInServer.num(body, "multiplicand", 0);
            int b = StandInServer.num(body, "multiplier", 0);
            if (a < 1 || b < 1 || a > 11 || b > 11) {
                throw new StandInServer.Refusal("位数不对");
            }
            BigDecimal x = operand(a, whole);
            BigDecimal y = operand(b, whole);
            array.add(x.toPlainString());
            array.add(y.toPlainString());
            result = kept(x.multiply(y), whole ? 0 : keep);
        } else {
            int dividendDigits = StandInServer.num(body, "divisor", 0);
            int quotientDigits = StandInServer.num(body, "consult", 0);
            if (quotientDigits < 1 || dividendDigits < quotientDigits || dividendDigits > 12) {
                throw new StandInServer.Refusal("位数不对");
            }
            BigInteger[] pair = whole ? exactDivision(dividendDigits, quotientDigits) : division(dividendDigits, quotientDigits);
            array.add(pair[0].toString());
            array.add(pair[1].toString());
            result = kept(new BigDecimal(pair[0]).divide(new BigDecimal(pair[1]), 8, RoundingMode.DOWN), whole ? 0 : keep);
        }
        mathematic.add("mathematicalProblem", array);
        mathematic.addProperty("result", result);
    }

    /** An operand of the given digits; for decimal work one of them is after the point. */
    private BigDecimal operand(int digits, boolean whole) {
        BigDecimal n = new BigDecimal(number(digits));
        return whole || digits < 2 ? n : n.movePointLeft(1);
    }

    /** Cut to the places kept and padded with zeros: what the child types. */
    private static String kept(BigDecimal value, int places) {
        return value.setScale(places, RoundingMode.DOWN).toPlainString();
    }

    /** Dividend of the given digits equal to a quotient of the given digits times a divisor. */
    private BigInteger[] exactDivision(int dividendDigits, int quotientDigits) {
        for (int i = 0; i < 10000; i++) {
            BigInteger q = number(quotientDigits);
            int dd = Math.max(1, dividendDigits - quotientDigits + random.nextInt(2));
            BigInteger d = number(dd);
            BigInteger n = q.multiply(d);
            if (n.toString().length() == dividendDigits && d.compareTo(BigInteger.ONE) > 0) {
                return new BigInteger[]{n, d};
            }
        }
        BigInteger q = number(dividendDigits);
        return new BigInteger[]{q, BigInteger.ONE};
    }

    /** Dividend of the given digits and a divisor that leaves a quotient of the given whole digits. */
    private BigInteger[] division(int dividendDigits, int quotientDigits) {
        for (int i = 0; i < 10000; i++) {
            BigInteger n = number(dividendDigits);
            BigInteger low = n.divide(BigInteger.TEN.pow(quotientDigits)).add(BigInteger.ONE);
            BigInteger high = n.divide(BigInteger.TEN.pow(quotientDigits - 1));
            if (high.compareTo(low) < 0) {
                continue;
            }
            BigInteger span = high.subtract(low).add(BigInteger.ONE);
            BigInteger d = low.add(new BigInteger(span.bitLength() + 8, random).mod(span));
            if (d.signum() > 0 && n.divide(d).toString().length() == quotientDigits) {
                return new BigInteger[]{n, d};
            }
        }
        return exactDivision(dividendDigits, quotientDigits);
    }

    /** The move adding delta to value needs, or null when it leaves 0..max. */
    static Move move(int value, int delta, int max) {
        int next = value + delta;
        if (delta == 0 || next < 0 || next > max) {
            return null;
        }
        int ones = value % 10;
        boolean upper = ones >= 5;
        int lower = ones % 5;
        int n = Math.abs(delta);
        if (n >= 10) {
            return null;
        }
        if (delta > 0) {
            if (ones + n > 9) {
                return Move.CARRY;
            }
            if (n < 5) {
                return lower + n <= 4 ? Move.DIRECT_ADD : Move.FIVE_ADD;
            }
            return !upper && lower + n - 5 <= 4 ? Move.DIRECT_ADD : Move.FIVE_ADD;
        }
        if (ones - n < 0) {
            return Move.BORROW;
        }
        if (n < 5) {
            return lower >= n ? Move.DIRECT_SUB : Move.FIVE_SUB;
        }
        return upper && lower >= n - 5 ? Move.DIRECT_SUB : Move.FIVE_SUB;
    }

    /** count terms, the first positive, every move allowed, the required move used at least once. */
    List<Integer> terms(Rule rule, int count) {
        for (int attempt = 0; attempt < 20000; attempt++) {
            List<Integer> terms = new ArrayList<>();
            int value = rule.twoDigitStart ? 10 + random.nextInt(rule.max - 9) : rule.digits[random.nextInt(rule.digits.length)];
            if (value > rule.max || (!rule.twoDigitStart && rule.sign >= 0 && move(0, value, rule.max) == null)) {
                continue;
            }
            terms.add(value);
            boolean used = rule.required == null;
            boolean stuck = false;
            while (terms.size() < count && !stuck) {
                List<int[]> options = new ArrayList<>();
                for (int d : rule.digits) {
                    for (int s = -1; s <= 1; s += 2) {
                        if (rule.sign != 0 && s != rule.sign) {
                            continue;
                        }
                        Move m = move(value, s * d, rule.max);
                        boolean five = m == Move.FIVE_ADD || m == Move.FIVE_SUB;
                        if (m != null && rule.allowed.contains(m) && !(five && rule.fiveDigit != 0 && d != rule.fiveDigit)) {
                            options.add(new int[]{s * d, m == rule.required ? 1 : 0});
                        }
                    }
                }
                if (options.isEmpty()) {
                    stuck = true;
                    continue;
                }
                // Lean towards the required move so that it appears.
                List<int[]> wanted = new ArrayList<>();
                for (int[] o : options) {
                    if (o[1] == 1) {
                        wanted.add(o);
                    }
                }
                int[] pick = !wanted.isEmpty() && random.nextInt(3) > 0
                        ? wanted.get(random.nextInt(wanted.size())) : options.get(random.nextInt(options.size()));
                used |= pick[1] == 1;
                value += pick[0];
                terms.add(pick[0]);
            }
            if (!stuck && used) {
                return terms;
            }
        }
        throw new StandInServer.Refusal("出题失败");
    }

    private static int[] range(int from, int to) {
        int[] r = new int[to - from + 1];
        for (int i = 0; i < r.length; i++) {
            r[i] = from + i;
        }
        return r;
    }

    /** The rule each type id names (APIUtils/LessThan, and the 指法/珠算 choosers). */
    static Rule rule(int t) {
        // 10以内, by position in the group: 直加1, 直加2, 直减1, 直减2, 直加直减混合,
        // 满五加 加1–4, 满五加 综合, 破五减 减1–4, 破五减 综合, 满五破五混合
        int[][] tenGroups = {
                {12, 13, 16, 17, 85, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 102},
                {14, 15, 18, 19, 20, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42},
                {86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101},
                {10013, 10014, 10015, 10016, 5, 10017, 10018, 10019, 10020, 10006, 10025, 10026, 10027, 10028, 10007, 10008}};
        if (t == 31) {
            return tenRule(15);
        }
        for (int[] group : tenGroups) {
            for (int i = 0; i < group.length; i++) {
                if (group[i] == t) {
                    return tenRule(i);
                }
            }
        }
        // 20以内: 进位加法1, 进位加法2, 退位减法1, 退位减法2, 综合练习
        int[][] twentyGroups = {{111, 112, 113, 114, 115}, {116, 117, 118, 119, 120}, {121, 122, 123, 124, 125},
                {10021, 10022, 10009, 10023, 10024}};
        for (int[] group : twentyGroups) {
            for (int i = 0; i < group.length; i++) {
                if (group[i] == t) {
                    return twentyRule(i);
                }
            }
        }
        if (t == 10010) {
            return twentyRule(4);
        }
        // 100以内: 2位加1位 加1–9, 2位减1位 减1–9, 综合 加法/减法/加减混合
        int base = t >= 43 && t <= 63 ? 43 : t >= 64 && t <= 84 ? 64 : -1;
        if (base < 0) {
            return null;
        }
        int i = t - base;
        Rule r = new Rule().allow(Move.values());
        r.max = 99;
        r.twoDigitStart = true;
        if (i < 18) {
            r.digits = new int[]{i % 9 + 1};
            r.sign = i < 9 ? 1 : -1;
        } else {
            r.sign = i == 18 ? 1 : i == 19 ? -1 : 0;
        }
        return r;
    }

    private static Rule tenRule(int i) {
        Rule r = new Rule().allow(Move.DIRECT_ADD, Move.DIRECT_SUB);
        if (i < 4) {
            r.sign = i < 2 ? 1 : -1;
            r.digits = i % 2 == 0 ? range(1, 4) : range(1, 9);
        } else if (i >= 5 && i <= 9) {
            r.allow(Move.FIVE_ADD).required = Move.FIVE_ADD;
            r.fiveDigit = i < 9 ? i - 4 : 0;
        } else if (i >= 10 && i <= 14) {
            r.allow(Move.FIVE_SUB).required = Move.FIVE_SUB;
            r.fiveDigit = i < 14 ? i - 9 : 0;
        } else if (i == 15) {
            r.allow(Move.FIVE_ADD, Move.FIVE_SUB).required = Move.FIVE_ADD;
        }
        return r;
    }

    private static Rule twentyRule(int i) {
        Rule r = new Rule().allow(Move.DIRECT_ADD, Move.DIRECT_SUB, Move.FIVE_ADD, Move.FIVE_SUB);
        r.max = 19;
        if (i < 2) {
            r.allow(Move.CARRY).required = Move.CARRY;
            r.digits = i == 0 ? range(6, 9) : range(1, 5);
        } else if (i < 4) {
            r.allow(Move.BORROW).required = Move.BORROW;
            r.twoDigitStart = true;
            r.digits = i == 2 ? range(6, 9) : range(1, 5);
        } else {
            r.allow(Move.CARRY, Move.BORROW).required = Move.CARRY;
        }
        return r;
    }

    private Object updateResults(StandInServer.User user, JsonObject body) {
        Problem p = problems.get(StandInServer.num(body, "id", 0));
        if (p == null || p.user != user) {
            throw new StandInServer.Refusal("没有这道题");
        }
        int score = Math.max(0, Math.min(1, StandInServer.num(body, "score", 0)));
        if (p.score < 0) {
            p.score = score;
            points.merge(user, score, Integer::sum);
            user.historyGrade = points.get(user);
        }
        int setScore = 0;
        for (Problem q : problems.values()) {
            if (q.set == p.set && q.user == user && q.score > 0) {
                setScore += q.score;
            }
        }
        int mine = points.getOrDefault(user, 0);
        int ranking = 1;
        for (int other : points.values()) {
            if (other > mine) {
                ranking++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("score", setScore);
        d.addProperty("historyGrade", mine);
        d.addProperty("ranking", ranking);
        return d;
    }
}
