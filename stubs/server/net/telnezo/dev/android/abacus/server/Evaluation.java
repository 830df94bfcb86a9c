/*
 * Part of the stand-in backend (see StandInServer): the three evaluations of the 测评 menu.
 *
 * Rules it picks where the app gives none:
 * - 能力测评: each of the four sections has 5 digit strings of 3 to 7 digits (反数: the answer is
 *   the string reversed; 听 sections are sent with spaces so that each digit is said). success is
 *   the right answers, score 5 a right answer, a pass is 12 right answers or more; after a formal
 *   test (type 1) the next one waits 7 days. Practice (type 0) never waits.
 * - 加减法测评 and 乘除法测评: a pass is at least 60 % right answers; a failed attempt waits 1 day,
 *   a passed one does not. 中班/大班 period 1 is open, period n opens once n-1 is passed. 乘法一期
 *   and 除法一期 are open, 二期 opens once 一期 is passed. 乘除 score: 2 a right answer.
 * - 加减 problems: 3 to 5 terms, every running sum in 0..99. 乘除 problems by level: multiplication
 *   1 1×1, 2 2×1, 3 3×1, 4 2×2, 5 4×1 digits; division quotient by divisor digits 1 1÷1, 2 2÷1,
 *   3 3÷1, 4 4÷1, 5 2÷2, 6 3÷2, 7 2÷3, 8 3÷3, 9 4÷2; exact, answers at most 9999.
 * Every problem's answer is written to the log, as the SMS codes are.
 */
package net.telnezo.dev.android.abacus.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class Evaluation {
    static final long DAY = 24L * 60 * 60 * 1000;

    /** One attempt: kind "A0"/"A1", "B1"/"B2" (中班/大班) or "C"; period as the app numbers it. */
    static class Attempt {
        int id;
        StandInServer.User user;
        String kind;
        int period;
        int total;
        boolean finished;
        int success;
        int error;
        int score;
        boolean pass;
        long finishedAt;
    }

    private final StandInServer server;
    private final Random random = new Random();
    private final Map<Integer, Attempt> attempts = new HashMap<>();
    private int nextId = 1;

    Evaluation(StandInServer server) {
        this.server = server;
    }

    void register() {
        Map<String, StandInServer.Endpoint> e = server.endpoints;
        e.put("/competencyAssessment/practiceCompetencyAssessment", (u, b) -> {
            String kind = "A" + type(b);
            JsonObject d = new JsonObject();
            d.addProperty("history", latest(StandInServer.need(u), kind, 0) == null ? 0 : 1);
            d.addProperty("nextDay", wait(u, kind, 0));
            return d;
        });
        e.put("/competencyAssessment/selectCompetencyAssessmentHistory", (u, b) ->
                record(latest(StandInServer.need(u), "A" + type(b), 0), wait(u, "A" + type(b), 0)));
        e.put("/competencyAssessment/startCompetencyAssessment", (u, b) -> startAbility(StandInServer.need(u), type(b)));
        e.put("/competencyAssessment/updateCompetencyAssessmentScore", (u, b) -> {
            Attempt a = open(u, b);
            int right = 0;
            for (String key : new String[]{"lookForPpositive", "listenToAFewPositive", "seeTheNumberTheNumber", "listenToCountTheNumberOf"}) {
                right += Math.max(0, StandInServer.num(b, key, 0));
            }
            finish(a, Math.min(right, a.total), a.total - Math.min(right, a.total), 5 * Math.min(right, a.total), Math.min(right, a.total) >= 12);
            return record(a, wait(u, a.kind, 0));
        });
        addSubtract("/beginningOfMiddleClass", "B1", 5);
        addSubtract("/beginningOfBigClass", "B2", 4);
        e.put("/multiplyDivide/inspectionRecord", (u, b) -> {
            StandInServer.need(u);
            JsonObject d = new JsonObject();
            d.addProperty("multiplicationIssue", 1);
            d.addProperty("multiplicationPhase", passed(u, "C", 0) ? 1 : 0);
            d.addProperty("divisionIssue", 1);
            d.addProperty("divisionPhase", passed(u, "C", 2) ? 1 : 0);
            return d;
        });
        e.put("/multiplyDivide/getHistory", (u, b) -> history(StandInServer.need(u), "C", phase(b)));
        e.put("/multiplyDivide/startMultiplyDivide", (u, b) -> {
            int phase = phase(b);
            if ((phase == 1 || phase == 3) && !passed(StandInServer.need(u), "C", phase - 1)) {
                throw new StandInServer.Refusal("这一期还没有开放");
            }
            return start(u, "C", phase, 0);
        });
        e.put("/multiplyDivide/getMathProblem", (u, b) -> {
            StandInServer.need(u);
            return multiplyDivide(StandInServer.num(b, "type", 0), StandInServer.num(b, "typeId", 1));
        });
        e.put("/multiplyDivide/updateScore", (u, b) -> {
            Attempt a = open(u, b);
            int right = Math.max(0, StandInServer.num(b, "successNum", 0));
            int wrong = Math.max(0, StandInServer.num(b, "errorNum", 0));
            finish(a, right, wrong, 2 * right, right > 0 && right * 10 >= (right + wrong) * 6);
            return record(a, wait(u, "C", a.period));
        });
        e.put("/multiplyDivide/getHistoryRecord", (u, b) -> {
            int phase = phase(b);
            return record(latest(StandInServer.need(u), "C", phase), wait(u, "C", phase));
        });
    }

    private void addSubtract(String base, String kind, int periods) {
        Map<String, StandInServer.Endpoint> e = server.endpoints;
        String[] names = {"one", "two", "three", "four", "five"};
        e.put(base + "/selectUserThroughCase", (u, b) -> {
            StandInServer.need(u);
            JsonObject d = new JsonObject();
            for (int p = 1; p <= periods; p++) {
                d.addProperty(names[p - 1], p == 1 || passed(u, kind, p - 1) ? 1 : 0);
            }
            return d;
        });
        e.put(base + "/getHistory", (u, b) -> history(StandInServer.need(u), kind, period(b, periods)));
        e.put(base + "/start", (u, b) -> {
            int p = period(b, periods);
            if (p > 1 && !passed(StandInServer.need(u), kind, p - 1)) {
                throw new StandInServer.Refusal("这一期还没有开放");
            }
            return start(u, kind, p, 0);
        });
        e.put(base + "/getMathProblem", (u, b) -> {
            StandInServer.need(u);
            return addSubtractProblem(StandInServer.num(b, "typeId", 1));
        });
        e.put(base + "/submitScores", (u, b) -> {
            Attempt a = open(u, b);
            int all = Math.max(0, StandInServer.num(b, "allNum", 0));
            int right = Math.min(all, Math.max(0, StandInServer.num(b, "successNum", 0)));
            finish(a, right, all - right, Math.max(0, StandInServer.num(b, "score", 0)), all > 0 && right * 10 >= all * 6);
            return record(a, wait(u, kind, a.period));
        });
        e.put(base + "/getHistoryRecord", (u, b) -> {
            int p = period(b, periods);
            return record(latest(StandInServer.need(u), kind, p), wait(u, kind, p));
        });
    }

    private static int type(JsonObject b) {
        int t = StandInServer.num(b, "type", 0);
        if (t != 0 && t != 1) {
            throw new StandInServer.Refusal("没有这种测评");
        }
        return t;
    }

    private static int phase(JsonObject b) {
        int p = StandInServer.num(b, "type", -1);
        if (p < 0 || p > 3) {
            throw new StandInServer.Refusal("没有这一期");
        }
        return p;
    }

    private static int period(JsonObject b, int periods) {
        int p = StandInServer.num(b, "type", 0);
        if (p < 1 || p > periods) {
            throw new StandInServer.Refusal("没有这一期");
        }
        return p;
    }

    private JsonObject start(StandInServer.User u, String kind, int period, int total) {
        if (wait(u, kind, period) > 0) {
            throw new StandInServer.Refusal("还需等待" + wait(u, kind, period) + "天");
        }
        Attempt a = new Attempt();
        a.id = nextId++;
        a.user = u;
        a.kind = kind;
        a.period = period;
        a.total = total;
        attempts.put(a.id, a);
        JsonObject d = new JsonObject();
        d.addProperty("id", a.id);
        return d;
    }

    /** The user's unfinished attempt named by the id in the body. */
    private Attempt open(StandInServer.User u, JsonObject b) {
        Attempt a = attempts.get(StandInServer.num(b, "id", 0));
        if (a == null || a.user != StandInServer.need(u)) {
            throw new StandInServer.Refusal("没有这次测评");
        }
        if (a.finished) {
            throw new StandInServer.Refusal("这次测评已经提交");
        }
        return a;
    }

    private static void finish(Attempt a, int success, int error, int score, boolean pass) {
        a.finished = true;
        a.success = success;
        a.error = error;
        a.score = score;
        a.pass = pass;
        a.finishedAt = System.currentTimeMillis();
    }

    private Attempt latest(StandInServer.User u, String kind, int period) {
        Attempt best = null;
        for (Attempt a : attempts.values()) {
            if (a.user == u && a.finished && a.kind.equals(kind) && a.period == period
                    && (best == null || a.id > best.id)) {
                best = a;
            }
        }
        return best;
    }

    private boolean passed(StandInServer.User u, String kind, int period) {
        for (Attempt a : attempts.values()) {
            if (a.user == u && a.finished && a.pass && a.kind.equals(kind) && a.period == period) {
                return true;
            }
        }
        return false;
    }

    /** Days left before the next attempt: 7 after a formal ability test, 1 after a failed one. */
    private int wait(StandInServer.User u, String kind, int period) {
        Attempt a = latest(u, kind, period);
        int days = a == null || kind.equals("A0") ? 0 : kind.equals("A1") ? 7 : a.pass ? 0 : 1;
        long left = a == null ? 0 : a.finishedAt + days * DAY - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + DAY - 1) / DAY);
    }

    private JsonObject history(StandInServer.User u, String kind, int period) {
        JsonObject d = new JsonObject();
        d.addProperty("history", latest(u, kind, period) == null ? 0 : 1);
        d.addProperty("nextTime", wait(u, kind, period));
        return d;
    }

    private static JsonObject record(Attempt a, int nextTime) {
        JsonObject d = new JsonObject();
        d.addProperty("score", a == null ? 0 : a.score);
        d.addProperty("success", a == null ? 0 : a.success);
        d.addProperty("error", a == null ? 0 : a.error);
        d.addProperty("isPass", a != null && a.pass ? 1 : 0);
        d.addProperty("nextTime", nextTime);
        return d;
    }

    private JsonObject startAbility(StandInServer.User u, int type) {
        JsonObject d = start(u, "A" + type, 0, 20);
        String[] lists = {"lookForPpositive", "listenToAFewPositive", "seeTheNumberTheNumber", "listenToCountTheNumberOof"};
        for (int l = 0; l < 4; l++) {
            JsonArray items = new JsonArray();
            for (int i = 0; i < 5; i++) {
                StringBuilder digits = new StringBuilder();
                for (int k = 0; k < i + 3; k++) {
                    digits.append(k == 0 ? 1 + random.nextInt(9) : random.nextInt(10));
                }
                String answer = digits.toString();
                String shown = l >= 2 ? digits.reverse().toString() : answer;
                JsonObject item = new JsonObject();
                item.addProperty("mathematicalProblem", l % 2 == 1 ? String.join(" ", shown.split("")) : shown);
                item.addProperty("result", answer);
                items.add(item);
            }
            d.add(lists[l], items);
        }
        return d;
    }

    private JsonObject addSubtractProblem(int typeId) {
        Practice.Rule rule = new Practice.Rule().allow(Practice.Move.values());
        rule.max = 99;
        List<Integer> terms = server.practice.terms(rule, 3 + Math.abs(typeId) % 3);
        JsonArray array = new JsonArray();
        int sum = 0;
        for (int t : terms) {
            array.add(t);
            sum += t;
        }
        JsonObject d = new JsonObject();
        d.add("mathematicalProblem", array);
        d.addProperty("result", sum);
        server.served(array.toString(), String.valueOf(sum));
        return d;
    }

    private int number(int digits) {
        int low = (int) Math.pow(10, digits - 1);
        return low + random.nextInt(9 * low);
    }

    private JsonObject multiplyDivide(int type, int level) {
        int[][] mult = {{1, 1}, {2, 1}, {3, 1}, {2, 2}, {4, 1}};
        int[][] div = {{1, 1}, {2, 1}, {3, 1}, {4, 1}, {2, 2}, {3, 2}, {2, 3}, {3, 3}, {4, 2}};
        int[][] table = type == 0 ? mult : div;
        if (type < 0 || type > 1 || level < 1 || level > table.length) {
            throw new StandInServer.Refusal("没有这种题");
        }
        int[] digits = table[level - 1];
        String text;
        long result;
        do {
            int a = number(digits[0]);
            int b = number(digits[1]);
            if (type == 0) {
                text = a + "乘" + b;
                result = (long) a * b;
            } else {
                text = ((long) a * b) + "除" + b;
                result = a;
            }
        } while (result > 9999);
        JsonObject d = new JsonObject();
        d.addProperty("mathematicalProblem", text);
        d.addProperty("result", String.valueOf(result));
        server.served(text, String.valueOf(result));
        return d;
    }
}
