/*
 * Stub server store: part of a small working replacement of the app's server, for tests and local
 * runs (not the real server). It loads the test data from stubs/server/data/*.json at start and
 * keeps the state the app's calls change (sessions, published tasks, submissions, messages, video
 * records, uploads, feedback mails, analytics records) in memory.
 */
package com.misalia.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    // ---- data (loaded) ----
    public static class Clazz { public String class_no, class_name, grade, teacher_id; }
    public static class Account {
        public String user_id, password, first_name, class_no, expires;
        public int user_type, sex;
        public List<String> classes = new ArrayList<>();
    }
    public static class Video { public int video_id, video_duration; public String video_name, video_location, video_introduction; }
    public static class Item { public String item_id, answer; public int item_type; }
    public static class Paper {
        public String paper_id, paper_name, abbreviation;
        public int group_id, type, difficult;
        public List<Video> videos = new ArrayList<>();
        public List<Item> items = new ArrayList<>();
    }
    public static class Group { public int id, difficult, arts, type; public String name; }
    public static class Task { public int id, type; public String class_no, paper_id, date, teacher_id, name; }
    public static class Submission {
        public String student_id, paper_id, date, item_id, item_result, short_id, short_image, short_result;
        public long duration;
        /** Order of the submission among submissions and messages (ids share one counter). */
        public int seq;
    }
    public static class Message {
        public int id, type; public boolean read;
        public String student_id, teacher_id, paper_id, task_date, message, create_date;
    }
    public static class CourseVideo { public int videoid, duration; public String videoname, imagepath, remarks; }
    public static class Unit { public int id; public String name, remarks; public CourseVideo video; }
    public static class Nodule { public int noduleid; public String name, remarks; public List<Unit> units = new ArrayList<>(); }
    public static class Chapter { public int chapterid, termid; public String name, remarks; public List<Nodule> nodules = new ArrayList<>(); }
    public static class VideoRecord { public int id, videoid, unitid, noduleid, chapterid; public String userid, username, videoname, date; public long recard; }
    /** One request to an analytics endpoint: its path and form fields. */
    public static class AnalyticsRecord {
        public final String path; public final Map<String, String> fields;
        AnalyticsRecord(String path, Map<String, String> fields) { this.path = path; this.fields = fields; }
    }

    public String school;
    public String userIdSuffix;
    public int version;
    /** The package that the update address hands out. */
    public byte[] apk;
    public final List<Clazz> classes = new ArrayList<>();
    public final List<Account> accounts = new ArrayList<>();
    public final List<Group> groups = new ArrayList<>();
    public final List<Paper> papers = new ArrayList<>();
    public final List<Chapter> chapters = new ArrayList<>();

    // ---- state ----
    public final List<Task> tasks = new ArrayList<>();
    public final List<Submission> submissions = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<VideoRecord> videoRecords = new ArrayList<>();
    public final List<Map<String, String>> mails = new ArrayList<>();
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    public final List<AnalyticsRecord> analytics = Collections.synchronizedList(new ArrayList<AnalyticsRecord>());
    private final Map<String, String> sessions = new HashMap<>();      // token -> user_id (live)
    private final Map<String, String> replaced = new HashMap<>();      // token -> user_id (replaced by a newer login)
    private final Map<String, String> current = new HashMap<>();       // user_id -> live token
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Gson gson = new Gson();

    Store(Path dir) throws IOException {
        JsonObject s = read(dir, "school.json");
        school = s.get("school").getAsString();
        userIdSuffix = s.has("user_id_suffix") ? s.get("user_id_suffix").getAsString() : "";
        version = s.has("version") ? s.get("version").getAsInt() : 1;
        apk = Files.readAllBytes(dir.resolve("pgmath.apk"));
        classes.addAll(list(s, "classes", new TypeToken<List<Clazz>>() {}));
        accounts.addAll(list(read(dir, "accounts.json"), "accounts", new TypeToken<List<Account>>() {}));
        JsonObject p = read(dir, "papers.json");
        groups.addAll(list(p, "groups", new TypeToken<List<Group>>() {}));
        papers.addAll(list(p, "papers", new TypeToken<List<Paper>>() {}));
        JsonObject t = read(dir, "tasks.json");
        tasks.addAll(list(t, "tasks", new TypeToken<List<Task>>() {}));
        submissions.addAll(list(t, "submissions", new TypeToken<List<Submission>>() {}));
        messages.addAll(list(t, "messages", new TypeToken<List<Message>>() {}));
        chapters.addAll(list(read(dir, "courses.json"), "chapters", new TypeToken<List<Chapter>>() {}));
        for (Task k : tasks) nextId = Math.max(nextId, k.id + 1);
        for (Message m : messages) nextId = Math.max(nextId, m.id + 1);
    }

    private JsonObject read(Path dir, String name) throws IOException {
        return gson.fromJson(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8), JsonObject.class);
    }

    private <T> List<T> list(JsonObject o, String key, TypeToken<List<T>> type) {
        if (!o.has(key)) return new ArrayList<>();
        return gson.fromJson(o.get(key), type.getType());
    }

    /** The data folder: system property stubserver.data, else stubs/server/data in the working folder or a parent. */
    static Path dataDir() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null) return Paths.get(prop);
        Path d = Paths.get("").toAbsolutePath();
        while (d != null) {
            Path c = d.resolve("stubs/server/data");
            if (Files.isDirectory(c)) return c;
            d = d.getParent();
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dstubserver.data=<dir>");
    }

    // ---- sessions ----

    /** Starts a new session for the user; an older session of the same user is replaced. */
    synchronized String newSession(String userId) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        String token = sb.toString();
        String old = current.put(userId, token);
        if (old != null) {
            sessions.remove(old);
            replaced.put(old, userId);
        }
        sessions.put(token, userId);
        return token;
    }

    /** 0 live session, 1 replaced by a newer login of the same user, 2 unknown. */
    synchronized int loginFlag(String token) {
        if (token != null && sessions.containsKey(token)) return 0;
        if (token != null && replaced.containsKey(token)) return 1;
        return 2;
    }

    synchronized Account sessionUser(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : account(id);
    }

    // ---- look-ups ----

    Account account(String id) {
        for (Account a : accounts) if (a.user_id.equals(id)) return a;
        return null;
    }

    Clazz clazz(String no) {
        for (Clazz c : classes) if (c.class_no.equals(no)) return c;
        return null;
    }

    Paper paper(String id) {
        for (Paper p : papers) if (p.paper_id.equals(id)) return p;
        return null;
    }

    Group group(int id) {
        for (Group g : groups) if (g.id == id) return g;
        return null;
    }

    List<Account> students(String classNo) {
        List<Account> r = new ArrayList<>();
        for (Account a : accounts) if (a.user_type == 4 && classNo.equals(a.class_no)) r.add(a);
        return r;
    }

    /** The classes of a teacher, or the class of a student. */
    List<String> classesOf(Account a) {
        if (a.user_type == 4) return a.class_no == null ? new ArrayList<String>() : Collections.singletonList(a.class_no);
        return a.classes;
    }

    List<Task> tasksOf(String classNo) {
        List<Task> r = new ArrayList<>();
        for (Task t : tasks) if (t.class_no.equals(classNo)) r.add(t);
        return r;
    }

    Task task(String classNo, String paperId) {
        for (Task t : tasks) if (t.class_no.equals(classNo) && t.paper_id.equals(paperId)) return t;
        return null;
    }

    Submission submission(String studentId, String paperId) {
        for (Submission s : submissions) if (s.student_id.equals(studentId) && s.paper_id.equals(paperId)) return s;
        return null;
    }

    int newId() { return nextId++; }

    // ---- dates ----

    static LocalDate today() { return LocalDate.now(); }
    static String now() { return LocalDateTime.now().format(TIME); }
}
