/*
 * Stand-in for the app's backend, which can't be had: plain Java on the JDK's HTTP server and Gson,
 * on 127.0.0.1 at a free port. Every reply is {"code":0,"msg":…,"data":…}; a refusal has a non-zero
 * code and a msg. The user is the one whose token came in the "token" header. Users, tokens, SMS
 * codes and sign-ups are kept in memory; schools, messages, announcements, homework and articles
 * come from data.json beside this file. No SMS can be sent, so each code is written to the log.
 */
package net.telnezo.dev.android.abacus.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StandInServer {

    /** A refusal: becomes a reply with a non-zero code. */
    static class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }

    static class User {
        String phone;
        String password;
        String wechat;
        int school = -1;
        int historyGrade;
        final Set<Integer> signUps = new HashSet<>();
    }

    interface Endpoint {
        Object handle(User user, JsonObject body);
    }

    final SecureRandom random = new SecureRandom();
    final JsonObject data;
    final Map<String, Endpoint> endpoints = new HashMap<>();
    final Map<String, User> usersByPhone = new HashMap<>();
    final Map<String, User> usersByWechat = new HashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private HttpServer server;
    Practice practice;
    private String lastProblem;
    private String lastAnswer;
    private int served;

    public StandInServer() throws IOException {
        File file = new File("stubs/server/data.json");
        data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        accountEndpoints();
        contentEndpoints();
        practice = new Practice(this);
        practice.register();
        new Evaluation(this).register();
    }

    /** Starts on 127.0.0.1 at a free port and returns the base URL. */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath());
            if (endpoint == null) {
                throw new Refusal("没有这个接口");
            }
            User user = tokens.get(exchange.getRequestHeaders().getFirst("token"));
            Object result;
            synchronized (this) {
                result = endpoint.handle(user, body);
            }
            reply = result instanceof JsonObject && ((JsonObject) result).has("code")
                    ? (JsonObject) result : ok(result);
        } catch (Refusal r) {
            reply = refuse(r.getMessage());
        } catch (RuntimeException e) {
            reply = refuse("请求有误：" + e.getMessage());
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "成功");
        o.addProperty("event", "SUCCESS");
        o.addProperty("describe", "成功");
        o.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return o;
    }

    static JsonObject refuse(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        o.addProperty("event", "FAIL");
        o.addProperty("describe", msg);
        return o;
    }

    static User need(User user) {
        if (user == null) {
            throw new Refusal("请先登录");
        }
        return user;
    }

    static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
            throw new Refusal("缺少" + key);
        }
        return e.getAsString();
    }

    static int num(JsonObject body, String key, int def) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? def : (int) Math.round(e.getAsDouble());
    }

    private String issueToken(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    /** The SMS code sent to the phone must match, and it is used up. */
    private void checkCode(String phone, String code) {
        if (!code.equals(smsCodes.get(phone))) {
            throw new Refusal("验证码错误");
        }
        smsCodes.remove(phone);
    }

    private static void checkPhone(String phone) {
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw new Refusal("手机号格式不正确");
        }
    }

    private JsonObject school(int id) {
        for (JsonElement s : data.getAsJsonArray("schools")) {
            if (s.getAsJsonObject().get("id").getAsInt() == id) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    private void checkSchool(int id) {
        if (id != -1 && school(id) == null) {
            throw new Refusal("没有这个校区");
        }
    }

    private void accountEndpoints() {
        endpoints.put("/user/login", (user, body) -> {
            User u;
            if (num(body, "type", 0) == 1) {
                String code = str(body, "code");
                u = usersByWechat.get(code);
                if (u == null) {
                    u = new User();
                    u.wechat = code;
                    usersByWechat.put(code, u);
                }
            } else {
                u = usersByPhone.get(str(body, "account"));
                if (u == null || !u.password.equals(str(body, "password"))) {
                    throw new Refusal("账号或密码错误");
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("token", issueToken(u));
            d.addProperty("isBindPhone", u.phone == null ? 0 : 1);
            return d;
        });
        endpoints.put("/user/message", (user, body) -> {
            String phone = str(body, "phone");
            checkPhone(phone);
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            System.out.println("[stand-in server] SMS code for " + phone + ": " + code);
            return new JsonObject();
        });
        endpoints.put("/user/register", (user, body) -> {
            String phone = str(body, "phone");
            checkPhone(phone);
            if (usersByPhone.containsKey(phone)) {
                throw new Refusal("该手机号已注册");
            }
            String password = str(body, "password");
            int school = num(body, "schoolNo", -1);
            checkSchool(school);
            checkCode(phone, str(body, "code"));
            User u = new User();
            u.phone = phone;
            u.password = password;
            u.school = school;
            usersByPhone.put(phone, u);
            return new JsonObject();
        });
        endpoints.put("/school/selectAllSchool", (user, body) -> data.getAsJsonArray("schools"));
        endpoints.put("/user/bindPhone", (user, body) -> {
            User u = need(user);
            String phone = str(body, "phone");
            checkPhone(phone);
            if (u.phone != null) {
                throw new Refusal("已绑定手机号");
            }
            if (usersByPhone.containsKey(phone)) {
                throw new Refusal("该手机号已被使用");
            }
            String password = str(body, "password");
            int school = num(body, "schoolNo", -1);
            checkSchool(school);
            checkCode(phone, str(body, "code"));
            u.phone = phone;
            u.password = password;
            u.school = school;
            usersByPhone.put(phone, u);
            return new JsonObject();
        });
        endpoints.put("/user/updatePassword", (user, body) -> {
            String phone = str(body, "phone");
            User u = usersByPhone.get(phone);
            if (u == null) {
                throw new Refusal("该手机号未注册");
            }
            String password = str(body, "password");
            checkCode(phone, str(body, "code"));
            u.password = password;
            return new JsonObject();
        });
        endpoints.put("/user/getInfo", (user, body) -> {
            User u = need(user);
            JsonObject d = new JsonObject();
            d.addProperty("name", u.phone == null ? "微信用户" : "学员" + u.phone.substring(7));
            d.addProperty("phone", u.phone == null ? "" : u.phone);
            JsonObject s = school(u.school);
            d.addProperty("schoolName", s == null ? "未选择校区" : s.get("name").getAsString());
            d.addProperty("historyGrade", u.historyGrade);
            return d;
        });
    }

    private void contentEndpoints() {
        endpoints.put("/information/selectInformationByUser", (user, body) -> {
            need(user);
            return data.getAsJsonArray("messages");
        });
        endpoints.put("/announcement/announcementActivity", (user, body) -> {
            need(user);
            return data.getAsJsonObject("announcement");
        });
        endpoints.put("/announcement/competitionActivity", (user, body) -> {
            User u = need(user);
            JsonObject c = data.getAsJsonObject("competition").deepCopy();
            // apply 0: sign-up open; 1: this user has signed up already
            c.addProperty("apply", u.signUps.contains(c.get("id").getAsInt()) ? 1 : 0);
            return c;
        });
        endpoints.put("/announcement/eventsToSignUp", (user, body) -> {
            User u = need(user);
            int id = num(body, "id", 0);
            if (id != data.getAsJsonObject("competition").get("id").getAsInt()) {
                throw new Refusal("没有这个活动");
            }
            if (!u.signUps.add(id)) {
                throw new Refusal("已经报名");
            }
            return new JsonObject();
        });
        endpoints.put("/homeWork/selectHomeWork", (user, body) -> {
            need(user);
            return data.getAsJsonArray("homework");
        });
        endpoints.put("/article/list", (user, body) -> {
            need(user);
            JsonArray list = new JsonArray();
            for (JsonElement a : data.getAsJsonArray("articles")) {
                JsonObject item = a.getAsJsonObject().deepCopy();
                item.remove("content");
                list.add(item);
            }
            return list;
        });
        endpoints.put("/article/selectArticleById", (user, body) -> {
            need(user);
            int id = num(body, "id", 0);
            for (JsonElement a : data.getAsJsonArray("articles")) {
                if (a.getAsJsonObject().get("id").getAsInt() == id) {
                    return a;
                }
            }
            throw new Refusal("没有这篇文章");
        });
    }

    /** Logs a problem just served and its answer, as the log shows it. */
    synchronized void served(String problem, String answer) {
        lastProblem = problem;
        lastAnswer = answer;
        served++;
        System.out.println("[stand-in server] " + problem + " answer: " + answer);
    }

    /** The answer of the last problem served and how many have been served, as the log shows. */
    public synchronized String lastAnswer() {
        return lastAnswer;
    }

    public synchronized int problemsServed() {
        return served;
    }

    public synchronized String lastProblem() {
        return lastProblem;
    }

    /** The last code sent to the phone, as the log shows it. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** For a run by hand: java … StandInServer prints its base URL and serves until stopped. */
    public static void main(String[] args) throws Exception {
        System.out.println(new StandInServer().start());
    }
}
