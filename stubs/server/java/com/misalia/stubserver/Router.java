/*
 * Stub server router: part of a small working replacement of the app's server, for tests and local
 * runs (not the real server). One small handler per path the app calls (its Retrofit paths); each
 * answer is computed from the test data and the state in Store, and every session-bound answer
 * carries loginFlag: 0 live session, 1 session replaced by a newer login of the same user,
 * 2 unknown session.
 */
package com.misalia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.misalia.stubserver.Store.Account;
import com.misalia.stubserver.Store.Chapter;
import com.misalia.stubserver.Store.Clazz;
import com.misalia.stubserver.Store.Group;
import com.misalia.stubserver.Store.Item;
import com.misalia.stubserver.Store.Message;
import com.misalia.stubserver.Store.Nodule;
import com.misalia.stubserver.Store.Paper;
import com.misalia.stubserver.Store.Submission;
import com.misalia.stubserver.Store.Task;
import com.misalia.stubserver.Store.Unit;
import com.misalia.stubserver.Store.Video;
import com.misalia.stubserver.Store.VideoRecord;
import com.misalia.stubserver.StubServer.FilePart;
import com.misalia.stubserver.StubServer.Reply;
import com.misalia.stubserver.StubServer.Request;

class Router {

    private final Store store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    Router(Store store) {
        this.store = store;
    }

    /** A handler for a session-bound path: gets the logged-in account. */
    private interface Handler {
        Object handle(Request r, Account me);
    }

    Reply route(Request r) {
        synchronized (store) {
            switch (r.path) {
                case "app/login.action": return login(r);
                case "version.html": return text(String.valueOf(store.version));
                case "pgmath.apk": {
                    Reply apk = new Reply();
                    apk.contentType = "application/vnd.android.package-archive";
                    apk.body = store.apk;
                    return apk;
                }
                case "statistics/is_upgrade.action":
                    return json(m("version", String.valueOf(store.version), "isUpgrade", "0", "version_android", store.version));
                case "misalia/insertUrlStatistics.action":
                case "misalia/insertClickSave.action":
                case "misalia/insertVideoRecord.action":
                case "misalia/insertVideoH5record.action":
                    store.analytics.add(new Store.AnalyticsRecord(r.path, new LinkedHashMap<>(r.fields)));
                    return text("1");
                default:
                    break;
            }
            if (r.path.startsWith("upload/")) return uploaded(r.path.substring(7));
            Handler h = handler(r.path);
            if (h == null) {
                Reply nf = text("no such path: " + r.path);
                nf.status = 404;
                return nf;
            }
            int flag = store.loginFlag(r.token);
            if (flag != 0) return json(m("loginFlag", flag));
            Object body = h.handle(r, store.sessionUser(r.token));
            return body instanceof String ? text((String) body) : json(body);
        }
    }

    private Handler handler(String path) {
        switch (path) {
            case "task/task_list.action": return this::taskList;
            case "task/task_message.action": return this::taskMessage;
            case "task/task_calendar.action": return this::taskCalendar;
            case "task/task_date.action": return this::taskDate;
            case "statistics/statistics_student_message.action": return this::studentMessages;
            case "statistics/statistics_list.action": return this::teacherList;
            case "statistics/statistics_message.action": return this::teacherMessage;
            case "statistics/statistics_detail.action": return this::classDetail;
            case "statistics/statistics_date.action": return this::classDate;
            case "task/task_video.action": return this::taskVideo;
            case "task/task_start.action": return this::taskStart;
            case "task/task_submit.action": return this::taskSubmit;
            case "task/uploadImg.action": return this::uploadImg;
            case "task/delImg.action": return this::delImg;
            case "statistics/statistics_answer.action": return this::answer;
            case "app/getCourse.action": return this::course;
            case "app/findVideoRecard.action": return this::lastRecord;
            case "app/getCatalog.action": return this::catalog;
            case "app/getUnitVideo.action": return this::unitVideo;
            case "app/saveVideoRecard.action": return this::saveRecord;
            case "app/sendMail.action": return this::sendMail;
            case "statistics/statistics_teacher_message.action": return this::teacherNotices;
            case "statistics/statistics_send_message.action": return this::sendMessage;
            case "statistics/statistics_completion.action": return this::completion;
            case "statistics/statistics_alldata.action": return this::allData;
            case "statistics/statistics_tohomework.action": return this::toHomework;
            case "statistics/statistics_homework.action": return this::publish;
            case "statistics/statistics_optionalclass.action": return this::optionalClass;
            case "statistics/statistics_choice.action": return this::choice;
            case "statistics/statistics_updatehomework.action": return this::updateHomework;
            case "statistics/statistics_weekly.action": return this::weekly;
            default: return null;
        }
    }

    // ---- login ----

    private Reply login(Request r) {
        String id = r.field("user_id") == null ? "" : r.field("user_id");
        String password = r.field("password");
        Account a = store.account(id);
        // The app may add the platform suffix to the typed user id.
        if (a == null && !store.userIdSuffix.isEmpty() && id.endsWith(store.userIdSuffix)) {
            a = store.account(id.substring(0, id.length() - store.userIdSuffix.length()));
        }
        if (a == null) return json(m("flag", -1));
        if (!a.password.equals(password)) return json(m("flag", -2));
        if (a.expires != null && LocalDate.parse(a.expires).isBefore(Store.today())) return json(m("flag", -3));
        String token = store.newSession(a.user_id);
        Reply reply = json(m("flag", 1, "user_id", a.user_id, "password", password, "userInfo", userInfo(a)));
        reply.headers.put("Set-Cookie", "JSESSIONID=" + token + "; Path=/");
        return reply;
    }

    private Map<String, Object> userInfo(Account a) {
        List<String> nos = store.classesOf(a);
        List<String> names = new ArrayList<>();
        String grade = "";
        for (String no : nos) {
            Clazz c = store.clazz(no);
            if (c != null) {
                names.add(c.class_name);
                grade = c.grade;
            }
        }
        return m("user_id", a.user_id, "first_name", a.first_name, "user_type", a.user_type, "sex", a.sex,
                "school", store.school, "grade", grade, "classNo", String.join(";", nos), "className", String.join(";", names));
    }

    // ---- student home ----

    /** Status of a task for a student: 1 open (never submitted or sent back to redo), 2 submitted. */
    private int studentStatus(Account s, Task t) {
        Submission sub = store.submission(s.user_id, t.paper_id);
        return sub != null && !isReturned(s, t) ? 2 : 1;
    }

    /** Sent back to redo (message type 1) after the last submission. */
    private boolean isReturned(Account s, Task t) {
        Submission sub = store.submission(s.user_id, t.paper_id);
        if (sub == null) return false;
        for (Message msg : store.messages) {
            if (msg.type == 1 && msg.student_id.equals(s.user_id) && msg.paper_id.equals(t.paper_id) && msg.id > sub.seq) return true;
        }
        return false;
    }

    private Map<String, Object> taskEntry(Task t) {
        Paper p = store.paper(t.paper_id);
        return m("id", t.id, "teacher_id", t.teacher_id, "paper_id", t.paper_id, "name", p.paper_name, "classNo", t.class_no,
                "itemNum", p.items.size(), "videoNum", p.videos.size(), "date", t.date, "type", t.type);
    }

    /** The student's open tasks (published up to today, not yet submitted or sent back), newest first. */
    private Object taskList(Request r, Account me) {
        List<Map<String, Object>> list = new ArrayList<>();
        String today = Store.today().format(Store.DAY);
        for (Task t : sorted(store.tasksOf(nz(me.class_no)), true)) {
            if (t.date.compareTo(today) > 0 || studentStatus(me, t) == 2) continue;
            Map<String, Object> e = taskEntry(t);
            e.put("is_return", isReturned(me, t));
            list.add(e);
        }
        return m("loginFlag", 0, "task_list", list);
    }

    /** The oldest unread teacher message of the student; it is then marked read. */
    private Object taskMessage(Request r, Account me) {
        for (Message msg : store.messages) {
            if (msg.student_id.equals(me.user_id) && !msg.read) {
                msg.read = true;
                return m("loginFlag", 0, "message", m("id", msg.id, "message", msg.message, "paper_id", msg.paper_id,
                        "task_date", msg.task_date, "type", msg.type));
            }
        }
        return m("loginFlag", 0);
    }

    /** One entry per day of the month date=yyyy-MM: the day's first task, count, status 0 none / 1 open / 2 all submitted. */
    private Object taskCalendar(Request r, Account me) {
        YearMonth ym = yearMonth(r.field("date"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int d = 1; d <= ym.lengthOfMonth(); d++) {
            String day = ym.atDay(d).format(Store.DAY);
            List<Task> ts = tasksOn(nz(me.class_no), day);
            Map<String, Object> e = ts.isEmpty() ? m("paper_id", "", "name", "", "classNo", nz(me.class_no), "itemNum", 0,
                    "videoNum", 0, "type", 0, "teacher_id", "", "id", 0) : taskEntry(ts.get(0));
            int status = ts.isEmpty() ? 0 : 2;
            for (Task t : ts) if (studentStatus(me, t) == 1) status = 1;
            e.put("date", day);
            e.put("month", ym.toString());
            e.put("num", ts.size());
            e.put("status", status);
            list.add(e);
        }
        return m("loginFlag", 0, "student_id", me.user_id, "task_list", list);
    }

    /** The tasks of the student's class on one day; status 0 open, 1 submitted. */
    private Object taskDate(Request r, Account me) {
        return tasksShown(nz(me.class_no), nz(r.field("date")), me);
    }

    private Object studentMessages(Request r, Account me) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            Message msg = store.messages.get(i);
            if (!msg.student_id.equals(me.user_id)) continue;
            list.add(m("id", msg.id, "student_id", msg.student_id, "teacher_id", msg.teacher_id, "paper_id", msg.paper_id,
                    "create_date", msg.create_date, "task_date", msg.task_date, "type", msg.type, "message", msg.message));
        }
        return m("loginFlag", 0, "message_list", list);
    }

    // ---- teacher home ----

    /** Per class of the teacher: totals over its tasks and one entry per task (newest first) with submissions. */
    private Object teacherList(Request r, Account me) {
        List<Map<String, Object>> classes = new ArrayList<>();
        for (String no : store.classesOf(me)) {
            Clazz c = store.clazz(no);
            int items = 0, videos = 0;
            List<Map<String, Object>> days = new ArrayList<>();
            List<Task> ts = sorted(store.tasksOf(no), true);
            for (Task t : ts) {
                Paper p = store.paper(t.paper_id);
                items += p.items.size();
                videos += p.videos.size();
                days.add(m("paper_id", t.paper_id, "paper_name", p.paper_name, "current_date", t.date,
                        "current_item_num", p.items.size(), "current_video_num", p.videos.size(),
                        "submit_num", store.students(no).size(), "respondents_num", submitted(no, t.paper_id)));
            }
            classes.add(m("class_no", no, "class_name", c == null ? no : c.class_name, "item_num", items, "video_num", videos,
                    "knowledge_num", ts.size(), "date_home_list", days));
        }
        return m("loginFlag", 0, "competition_list", classes);
    }

    /** The weekly report of last week (Monday to Sunday): result 1 when the teacher's classes had tasks in it. */
    private Object teacherMessage(Request r, Account me) {
        LocalDate monday = Store.today().with(DayOfWeek.MONDAY).minusWeeks(1);
        String start = monday.format(Store.DAY), end = monday.plusDays(6).format(Store.DAY);
        int num = 0;
        for (String no : store.classesOf(me))
            for (Task t : store.tasksOf(no)) if (t.date.compareTo(start) >= 0 && t.date.compareTo(end) <= 0) num++;
        return m("loginFlag", 0, "result", num > 0 ? 1 : 0, "teacher_id", me.user_id, "start_date", start, "end_date", end, "num", num);
    }

    /**
     * With date=yyyy-MM: one entry per day of that month for class_no (status 0 no task, 1 task).
     * Without date: all tasks of class_no grouped by month (paper_list).
     */
    private Object classDetail(Request r, Account me) {
        String no = nz(r.field("class_no"));
        if (r.field("date") != null) {
            YearMonth ym = yearMonth(r.field("date"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int d = 1; d <= ym.lengthOfMonth(); d++) {
                String day = ym.atDay(d).format(Store.DAY);
                List<Task> ts = tasksOn(no, day);
                Map<String, Object> e = ts.isEmpty() ? m("id", 0, "paper_id", "", "abbreviation", "", "type", 0, "video_id", 0, "difficult", 0)
                        : homework(ts.get(0));
                e.put("date", day);
                e.put("num", ts.size());
                e.put("status", ts.isEmpty() ? 0 : 1);
                list.add(e);
            }
            return m("loginFlag", 0, "class_no", no, "task_list", list);
        }
        Map<String, List<Object>> months = new TreeMap<>();
        for (Task t : sorted(store.tasksOf(no), false)) {
            months.computeIfAbsent(t.date.substring(0, 7), k -> new ArrayList<>()).add(homework(t));
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : months.entrySet()) list.add(m("date", e.getKey(), "status", 1, "list", e.getValue()));
        return m("loginFlag", 0, "paper_list", list);
    }

    private Map<String, Object> homework(Task t) {
        Paper p = store.paper(t.paper_id);
        return m("id", t.id, "paper_id", t.paper_id, "paper_name", p.paper_name, "abbreviation", p.abbreviation, "type", t.type,
                "video_id", p.videos.isEmpty() ? 0 : p.videos.get(0).video_id, "date", t.date, "status", 1, "difficult", p.difficult);
    }

    private Object classDate(Request r, Account me) {
        return tasksShown(nz(r.field("class_no")), nz(r.field("date")), null);
    }

    /** Tasks of a class on a day; for a student status 1 = submitted, 0 = open; for a teacher status = 1. */
    private Object tasksShown(String classNo, String date, Account student) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Task t : tasksOn(classNo, date)) {
            Map<String, Object> e = taskEntry(t);
            e.put("month", date.length() >= 7 ? date.substring(0, 7) : date);
            e.put("status", student == null ? 1 : studentStatus(student, t) == 2 ? 1 : 0);
            list.add(e);
        }
        return m("loginFlag", 0, "class_no", classNo, "task_list", list);
    }

    // ---- doing a task ----

    /** The paper's videos; status 1 when the student has submitted it (0 otherwise, and for teachers). */
    private Object taskVideo(Request r, Account me) {
        Paper p = store.paper(nz(r.field("paper_id")));
        if (p == null) return m("loginFlag", 0, "paper_name", "", "status", 0, "video_list", new ArrayList<>());
        int status = 0;
        if (me.user_type == 4) {
            Task t = store.task(nz(me.class_no), p.paper_id);
            status = t != null && studentStatus(me, t) == 2 ? 1 : 0;
        }
        List<Map<String, Object>> videos = new ArrayList<>();
        for (Video v : p.videos) {
            videos.add(m("video_id", v.video_id, "video_name", v.video_name, "video_location", v.video_location,
                    "video_duration", v.video_duration, "video_introduction", v.video_introduction));
        }
        return m("loginFlag", 0, "paper_name", p.paper_name, "status", status, "video_list", videos);
    }

    /** The paper's questions in order: _id, type and the right answer (qs[0].ans). */
    private Object taskStart(Request r, Account me) {
        Paper p = store.paper(nz(r.field("paper_id")));
        List<Map<String, Object>> result = new ArrayList<>();
        if (p != null) {
            for (Item it : p.items) {
                List<Object> qs = new ArrayList<>();
                qs.add(m("ans", it.answer));
                result.add(m("data", m("_id", it.item_id, "type", it.item_type, "qs", qs)));
            }
        }
        return m("loginFlag", 0, "result", result);
    }

    /** Stores the student's answers (a new submission replaces an older one); result 1 when the paper is a task of the class. */
    private Object taskSubmit(Request r, Account me) {
        String paperId = nz(r.field("paper_id"));
        Task t = store.task(nz(me.class_no), paperId);
        if (t == null || me.user_type != 4) return m("loginFlag", 0, "result", 0, "student_id", me.user_id);
        Submission old = store.submission(me.user_id, paperId);
        if (old != null) store.submissions.remove(old);
        Submission s = new Submission();
        s.student_id = me.user_id;
        s.paper_id = paperId;
        s.duration = parseLong(r.field("paper_duration"));
        s.date = Store.now();
        s.item_id = nz(r.field("item_id"));
        s.item_result = nz(r.field("item_result"));
        s.short_id = nz(r.field("short_id"));
        s.short_image = nz(r.field("short_image"));
        s.short_result = nz(r.field("short_result"));
        s.seq = store.newId();
        store.submissions.add(s);
        return m("loginFlag", 0, "result", 1, "student_id", me.user_id);
    }

    /** Keeps the uploaded files; imgs = their addresses, comma-separated. */
    private Object uploadImg(Request r, Account me) {
        List<String> urls = new ArrayList<>();
        for (FilePart f : r.files) {
            String name = me.user_id + "_" + store.newId() + "_" + f.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            store.uploads.put(name, f.data);
            urls.add("http://" + (r.host == null ? "127.0.0.1" : r.host) + StubServer.CONTEXT + "upload/" + name);
        }
        return m("loginFlag", 0, "imgs", String.join(",", urls), "message", urls.isEmpty() ? "no file" : "ok");
    }

    private Object delImg(Request r, Account me) {
        String name = nz(r.field("img_name"));
        name = name.substring(name.lastIndexOf('/') + 1);
        return store.uploads.remove(name) != null ? "1" : "0";
    }

    private Reply uploaded(String name) {
        byte[] data = store.uploads.get(name);
        if (data == null) {
            Reply nf = text("no such file");
            nf.status = 404;
            return nf;
        }
        Reply reply = new Reply();
        reply.contentType = name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
        reply.body = data;
        return reply;
    }

    /**
     * One student's result on a paper: per question status 0 right, 1 wrong, 2 not answered
     * (choice questions are checked against the paper; short answers carry the student's own
     * grade), correct_rate in percent of the questions right, time_cost in seconds.
     */
    private Object answer(Request r, Account me) {
        String paperId = nz(r.field("paper_id"));
        String studentId = r.field("student_id") == null || r.field("student_id").isEmpty() ? me.user_id : r.field("student_id");
        Account student = store.account(studentId);
        Paper p = store.paper(paperId);
        Submission s = store.submission(studentId, paperId);
        Task t = store.task(nz(r.field("class_no")).isEmpty() && student != null ? nz(student.class_no) : nz(r.field("class_no")), paperId);
        List<Object> select = new ArrayList<>(), mul = new ArrayList<>(), shorts = new ArrayList<>();
        int right = 0, total = 0;
        if (p != null) {
            for (int i = 0; i < p.items.size(); i++) {
                Item it = p.items.get(i);
                int status = itemStatus(it, s);
                total++;
                if (status == 0) right++;
                Map<String, Object> q = m("id", i + 1, "num", i + 1, "task_id", t == null ? 0 : t.id, "item_type", it.item_type,
                        "teacher_id", t == null ? "" : t.teacher_id, "paper_id", paperId, "student_id", studentId, "item_id", it.item_id,
                        "student_name", student == null ? "" : student.first_name, "status", status);
                (it.item_type == 1001 ? select : it.item_type == 1004 ? mul : shorts).add(q);
            }
        }
        return m("loginFlag", 0, "paper_id", paperId, "date", t == null ? "" : t.date, "time_cost", s == null ? 0 : s.duration,
                "correct_rate", total == 0 || s == null ? 0 : right * 100 / total,
                "select_list", select, "mul_select_list", mul, "short_list", shorts);
    }

    /** 0 right, 1 wrong, 2 not answered / not submitted; for short answers the student's own grade. */
    private int itemStatus(Item it, Submission s) {
        if (s == null) return 2;
        boolean isShort = it.item_type == 1002 || it.item_type == 1003;
        String ids = isShort ? s.short_id : s.item_id, results = isShort ? s.short_result : s.item_result;
        String[] idList = ids.split(",", -1), resList = results.split(",", -1);
        for (int k = 0; k < idList.length; k++) {
            if (!idList[k].equals(it.item_id)) continue;
            String given = k < resList.length ? resList[k].trim() : "";
            if (given.isEmpty()) return 2;
            if (isShort) return given.equals("0") ? 0 : given.equals("1") ? 1 : 2;
            return given.equalsIgnoreCase(it.answer) ? 0 : 1;
        }
        return 2;
    }

    /** Right-answer rate of a student's submission in percent, -1 when not submitted. */
    private int rate(String studentId, Paper p) {
        Submission s = store.submission(studentId, p.paper_id);
        if (s == null) return -1;
        if (p.items.isEmpty()) return 100;
        int right = 0;
        for (Item it : p.items) if (itemStatus(it, s) == 0) right++;
        return right * 100 / p.items.size();
    }

    // ---- courses ----

    private int seen(Account me, Unit u) {
        for (VideoRecord v : store.videoRecords) if (v.userid.equals(me.user_id) && v.videoid == u.video.videoid) return 1;
        return 0;
    }

    private int[] counts(Account me, Nodule n) {
        int seen = 0;
        for (Unit u : n.units) seen += seen(me, u);
        return new int[]{n.units.size(), seen};
    }

    private int[] counts(Account me, Chapter c) {
        int all = 0, seen = 0;
        for (Nodule n : c.nodules) {
            int[] k = counts(me, n);
            all += k[0];
            seen += k[1];
        }
        return new int[]{all, seen};
    }

    /** Chapters with their video counts; count = units not yet watched, time = seconds watched in total. */
    private Object course(Request r, Account me) {
        List<Object> list = new ArrayList<>();
        int unseen = 0;
        for (Chapter c : store.chapters) {
            int[] k = counts(me, c);
            unseen += k[0] - k[1];
            list.add(m("chapterid", c.chapterid, "termid", c.termid, "name", c.name, "remarks", c.remarks, "allCount", k[0], "seenCount", k[1]));
        }
        long time = 0;
        for (VideoRecord v : store.videoRecords) if (v.userid.equals(me.user_id)) time += v.recard;
        return m("loginFlag", 0, "count", unseen, "time", time, "list", list);
    }

    /** The user's latest video record. */
    private Object lastRecord(Request r, Account me) {
        for (int i = store.videoRecords.size() - 1; i >= 0; i--) {
            VideoRecord v = store.videoRecords.get(i);
            if (v.userid.equals(me.user_id)) {
                return m("loginFlag", 0, "recard", record(v));
            }
        }
        return m("loginFlag", 0);
    }

    private static Map<String, Object> record(VideoRecord v) {
        return m("id", v.id, "vid", v.id, "videoid", v.videoid, "videoname", v.videoname, "userid", v.userid, "username", v.username,
                "chapterid", v.chapterid, "noduleid", v.noduleid, "unitid", v.unitid, "date", v.date, "recard", v.recard, "gradeid", 0);
    }

    private Object catalog(Request r, Account me) {
        int id = (int) parseLong(r.field("chapterid"));
        for (Chapter c : store.chapters) {
            if (c.chapterid != id) continue;
            List<Object> nodules = new ArrayList<>();
            for (Nodule n : c.nodules) {
                int[] k = counts(me, n);
                nodules.add(m("noduleid", n.noduleid, "chapterid", c.chapterid, "name", n.name, "remarks", n.remarks, "allCount", k[0], "seenCount", k[1]));
            }
            int[] k = counts(me, c);
            return m("loginFlag", 0, "chapter", m("chapterid", c.chapterid, "termid", c.termid, "name", c.name, "remarks", c.remarks,
                    "allCount", k[0], "seenCount", k[1], "noduleList", nodules));
        }
        return m("loginFlag", 0);
    }

    private Object unitVideo(Request r, Account me) {
        int id = (int) parseLong(r.field("noduleid"));
        for (Chapter c : store.chapters) {
            for (Nodule n : c.nodules) {
                if (n.noduleid != id) continue;
                List<Object> units = new ArrayList<>();
                for (Unit u : n.units) {
                    int seen = seen(me, u);
                    units.add(m("id", u.id, "name", u.name, "remarks", u.remarks, "noduleid", n.noduleid, "allCount", 1, "seenCount", seen,
                            "video", m("id", u.id, "videoid", u.video.videoid, "videoname", u.video.videoname, "duration", u.video.duration,
                                    "imagepath", u.video.imagepath, "remarks", u.video.remarks, "unitid", u.id, "noduleid", n.noduleid)));
                }
                int[] k = counts(me, n);
                return m("loginFlag", 0, "nodule", m("noduleid", n.noduleid, "chapterid", c.chapterid, "name", n.name, "remarks", n.remarks,
                        "allCount", k[0], "seenCount", k[1], "list", units));
            }
        }
        return m("loginFlag", 0);
    }

    /** Records how far (recard, seconds) the user watched a video; code 1 and the stored record. */
    private Object saveRecord(Request r, Account me) {
        int videoid = (int) parseLong(r.field("videoid")), unitid = (int) parseLong(r.field("unitid"));
        VideoRecord v = null;
        for (VideoRecord x : store.videoRecords) if (x.userid.equals(me.user_id) && x.videoid == videoid) v = x;
        if (v != null) store.videoRecords.remove(v);
        else {
            v = new VideoRecord();
            v.id = store.newId();
        }
        v.userid = me.user_id;
        v.username = me.first_name;
        v.videoid = videoid;
        v.unitid = unitid;
        v.videoname = nz(r.field("videoName"));
        v.recard = parseLong(r.field("recard"));
        v.date = Store.now();
        for (Chapter c : store.chapters)
            for (Nodule n : c.nodules)
                for (Unit u : n.units)
                    if (u.id == unitid || u.video.videoid == videoid) {
                        v.chapterid = c.chapterid;
                        v.noduleid = n.noduleid;
                    }
        store.videoRecords.add(v);
        return m("loginFlag", 0, "code", 1, "recard", record(v));
    }

    // ---- the file host ----

    /** The file of the course or task video whose address has this path (Mp4), or null. */
    byte[] videoFile(String path) {
        for (Chapter c : store.chapters)
            for (Nodule n : c.nodules)
                for (Unit u : n.units)
                    if (path.equals(pathOf(u.video.remarks))) return Mp4.of(u.video.videoid, u.video.duration);
        for (Paper p : store.papers)
            for (Video v : p.videos)
                if (path.equals(pathOf(v.video_location))) return Mp4.of(v.video_id, v.video_duration);
        return null;
    }

    private static String pathOf(String address) {
        if (address == null) return null;
        try {
            return java.net.URI.create(address).getRawPath();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // ---- feedback ----

    /** Keeps the feedback mail (fields) and its attached files; code "1". */
    private Object sendMail(Request r, Account me) {
        Map<String, String> mail = new LinkedHashMap<>(r.fields);
        mail.put("user_id", me.user_id);
        List<String> names = new ArrayList<>();
        // The photos are kept with the mail: files = their names in store.uploads, comma-separated.
        for (FilePart f : r.files) {
            String name = me.user_id + "_" + store.newId() + "_" + f.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            store.uploads.put(name, f.data);
            names.add(name);
        }
        mail.put("files", String.join(",", names));
        store.mails.add(mail);
        return m("loginFlag", 0, "code", "1");
    }

    // ---- teacher: messages, completion, data ----

    /**
     * The teacher's weekly reports: one per past week (Monday to Sunday) in which the teacher's classes had tasks;
     * num is the week's number counted from the first week with tasks (the app shows "假期第num周").
     */
    private Object teacherNotices(Request r, Account me) {
        TreeMap<String, Integer> weeks = new TreeMap<>(Comparator.reverseOrder());
        LocalDate thisMonday = Store.today().with(DayOfWeek.MONDAY);
        for (String no : store.classesOf(me)) {
            for (Task t : store.tasksOf(no)) {
                LocalDate monday = LocalDate.parse(t.date).with(DayOfWeek.MONDAY);
                if (!monday.isBefore(thisMonday)) continue;
                weeks.merge(monday.format(Store.DAY), 1, Integer::sum);
            }
        }
        List<Object> list = new ArrayList<>();
        int i = 1;
        LocalDate first = weeks.isEmpty() ? null : LocalDate.parse(weeks.lastKey());
        for (Map.Entry<String, Integer> e : weeks.entrySet()) {
            LocalDate monday = LocalDate.parse(e.getKey());
            list.add(m("id", i++, "teacher_id", me.user_id, "create_date", monday.plusDays(7).format(Store.DAY) + " 00:00:00",
                    "start_date", e.getKey(), "end_date", monday.plusDays(6).format(Store.DAY),
                    "num", ChronoUnit.WEEKS.between(first, monday) + 1));
        }
        return m("loginFlag", 0, "message_list", list);
    }

    /** A message to each listed student about a paper: type 0 praise, 1 redo (sends the paper back), 2 urge; result 1. */
    private Object sendMessage(Request r, Account me) {
        int type = (int) parseLong(r.field("type"));
        String paperId = nz(r.field("paper_id"));
        Paper p = store.paper(paperId);
        int sent = 0;
        for (String id : nz(r.field("student_id")).split(",")) {
            Account s = store.account(id.trim());
            if (s == null || s.user_type != 4) continue;
            Task t = store.task(nz(s.class_no), paperId);
            Message msg = new Message();
            msg.id = store.newId();
            msg.type = type;
            msg.student_id = s.user_id;
            msg.teacher_id = me.user_id;
            msg.paper_id = paperId;
            msg.task_date = t == null ? "" : t.date;
            msg.create_date = Store.now();
            String name = p == null ? paperId : p.paper_name;
            msg.message = me.first_name + (type == 0 ? "表扬了你的练习：" : type == 1 ? "打回了你的练习，请重做：" : "提醒你完成练习：") + name;
            store.messages.add(msg);
            sent++;
        }
        return m("loginFlag", 0, "result", sent > 0 ? 1 : 0);
    }

    /**
     * Who of class_no did paper_id: completion_list (all who submitted and were not sent back to redo), eighty_list (rate >= 80),
     * fifty_list (50..79), below_list (< 50), noserios_list (submitted in under a minute),
     * uncompletion_list, completion_rate in percent.
     */
    private Object completion(Request r, Account me) {
        String no = nz(r.field("class_no")), paperId = nz(r.field("paper_id"));
        Paper p = store.paper(paperId);
        Task t = store.task(no, paperId);
        List<Object> done = new ArrayList<>(), undone = new ArrayList<>(), eighty = new ArrayList<>(), fifty = new ArrayList<>(),
                below = new ArrayList<>(), careless = new ArrayList<>();
        List<Account> students = store.students(no);
        for (Account s : students) {
            Submission sub = store.submission(s.user_id, paperId);
            // A paper sent back to redo counts as not done until it is submitted again.
            if (t != null && isReturned(s, t)) sub = null;
            Map<String, Object> w = m("id", t == null ? 0 : t.id, "task_id", t == null ? 0 : t.id, "teacher_id", t == null ? "" : t.teacher_id,
                    "student_id", s.user_id, "student_name", s.first_name, "class_no", no, "paper_id", paperId,
                    "status", sub == null ? 0 : 1, "duration", sub == null ? 0 : sub.duration, "flag", sub != null);
            if (sub == null || p == null) {
                undone.add(w);
                continue;
            }
            done.add(w);
            int rate = rate(s.user_id, p);
            (rate >= 80 ? eighty : rate >= 50 ? fifty : below).add(w);
            if (sub.duration < 60) careless.add(w);
        }
        return m("loginFlag", 0, "date", t == null ? nz(r.field("date")) : t.date, "paper_id", paperId,
                "completion_rate", students.isEmpty() ? 0 : done.size() * 100 / students.size(),
                "completion_list", done, "uncompletion_list", undone, "eighty_list", eighty, "fifty_list", fifty,
                "below_list", below, "noserios_list", careless);
    }

    /** Per question of every task of class_no: the share of submitting students who got it right. */
    private Object allData(Request r, Account me) {
        String no = nz(r.field("class_no"));
        List<Object> list = new ArrayList<>();
        for (Task t : sorted(store.tasksOf(no), false)) {
            Paper p = store.paper(t.paper_id);
            for (Item it : p.items) {
                int subs = 0, right = 0;
                for (Account s : store.students(no)) {
                    Submission sub = store.submission(s.user_id, p.paper_id);
                    if (sub == null) continue;
                    subs++;
                    if (itemStatus(it, sub) == 0) right++;
                }
                list.add(m("paper_id", p.paper_id, "abbreviation", p.abbreviation, "item_id", it.item_id, "rate", subs == 0 ? 0 : right * 100 / subs));
            }
        }
        return m("loginFlag", 0, "teacher_id", me.user_id, "class_no", no, "data_list", list);
    }

    /**
     * Weekly data of class_no between start_date and end_date: each student's right answers over the questions of that period's tasks.
     * class_no may list several classes (the app sends the teacher's classNo from login, "a;b").
     */
    private Object weekly(Request r, Account me) {
        String start = nz(r.field("start_date")), end = nz(r.field("end_date"));
        List<Object> list = new ArrayList<>();
        for (String no : nz(r.field("class_no")).split("[;,]")) {
            for (Account s : store.students(no.trim())) {
                int all = 0, right = 0;
                for (Task t : store.tasksOf(no.trim())) {
                    if (t.date.compareTo(start) < 0 || (!end.isEmpty() && t.date.compareTo(end) > 0)) continue;
                    Paper p = store.paper(t.paper_id);
                    Submission sub = store.submission(s.user_id, t.paper_id);
                    for (Item it : p.items) {
                        all++;
                        if (itemStatus(it, sub) == 0) right++;
                    }
                }
                list.add(m("user_id", s.user_id, "student_name", s.first_name, "all_num", all, "right_num", right, "rate", all == 0 ? 0 : right * 100 / all));
            }
        }
        return m("loginFlag", 0, "weekly_list", list);
    }

    // ---- teacher: publishing tasks ----

    /**
     * Two forms share this path: with difficult/arts the paper groups that match (group_list);
     * with start_date/end_date (older screen) a plan for that period: every day gets the next
     * paper of difficulty type, grouped by month (paper_list; at most 92 days).
     */
    private Object toHomework(Request r, Account me) {
        if (r.field("start_date") != null || r.field("end_date") != null) {
            int type = (int) parseLong(r.field("type"));
            List<Paper> candidates = new ArrayList<>();
            for (Paper p : store.papers) if (type == 0 || p.difficult == type) candidates.add(p);
            Map<String, List<Object>> months = new TreeMap<>();
            LocalDate day = date(r.field("start_date")), end = date(r.field("end_date"));
            for (int i = 0; !day.isAfter(end) && i < 92; i++, day = day.plusDays(1)) {
                Paper p = candidates.isEmpty() ? null : candidates.get(i % candidates.size());
                months.computeIfAbsent(day.toString().substring(0, 7), k -> new ArrayList<>()).add(p == null
                        ? m("paper_id", "", "abbreviation", "", "date", day.toString(), "status", 0)
                        : m("id", i + 1, "paper_id", p.paper_id, "paper_name", p.paper_name, "abbreviation", p.abbreviation,
                        "type", p.type, "video_id", p.videos.isEmpty() ? 0 : p.videos.get(0).video_id, "date", day.toString(), "status", 1));
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : months.entrySet()) list.add(m("date", e.getKey(), "list", e.getValue()));
            return m("loginFlag", 0, "paper_list", list);
        }
        int type = (int) parseLong(r.field("type")), difficult = (int) parseLong(r.field("difficult"));
        List<String> arts = new ArrayList<>();
        for (String a : nz(r.field("arts")).split(",")) if (!a.trim().isEmpty()) arts.add(a.trim());
        List<Object> list = new ArrayList<>();
        for (Group g : store.groups) {
            if (type != 0 && g.type != type) continue;
            if (difficult != 0 && g.difficult != difficult) continue;
            if (!arts.isEmpty() && !arts.contains(String.valueOf(g.arts))) continue;
            list.add(m("id", g.id, "name", g.name, "difficult", g.difficult, "arts", g.arts));
        }
        return m("loginFlag", 0, "group_list", list);
    }

    /** The teacher's classes and the papers of group_id (className: the classes that already have the paper). */
    private Object choice(Request r, Account me) {
        int groupId = (int) parseLong(r.field("group_id"));
        List<Object> classes = new ArrayList<>();
        for (String no : store.classesOf(me)) {
            Clazz c = store.clazz(no);
            classes.add(m("classNo", no, "className", c == null ? no : c.class_name));
        }
        List<Object> papers = new ArrayList<>();
        int i = 1;
        for (Paper p : store.papers) {
            if (p.group_id != groupId) continue;
            List<String> has = new ArrayList<>();
            for (String no : store.classesOf(me)) {
                if (store.task(no, p.paper_id) != null) {
                    Clazz c = store.clazz(no);
                    has.add(c == null ? no : c.class_name);
                }
            }
            papers.add(m("id", i++, "paper_id", p.paper_id, "paper_name", p.paper_name, "abbreviation", p.abbreviation, "type", p.type,
                    "video_id", p.videos.isEmpty() ? 0 : p.videos.get(0).video_id, "status", has.isEmpty() ? 0 : 1,
                    "difficult", p.difficult, "className", has));
        }
        return m("loginFlag", 0, "class_list", classes, "paper_list", papers);
    }

    /** The teacher's classes that can get tasks. */
    private Object optionalClass(Request r, Account me) {
        return m("loginFlag", 0, "class_no", store.classesOf(me));
    }

    /**
     * Publishes tasks: class_no and paper_id/date/type/name as comma lists (paper i on date i);
     * every listed class gets every paper. result 1 when at least one task was added.
     */
    private Object publish(Request r, Account me) {
        String[] papers = nz(r.field("paper_id")).split(","), dates = nz(r.field("date")).split(","),
                types = nz(r.field("type")).split(","), names = nz(r.field("name")).split(",");
        int added = 0;
        for (String no : nz(r.field("class_no")).split(",")) {
            no = no.trim();
            if (!store.classesOf(me).contains(no)) continue;
            for (int i = 0; i < papers.length; i++) {
                Paper p = store.paper(papers[i].trim());
                String date = (i < dates.length ? dates[i] : dates[dates.length - 1]).trim();
                if (p == null || !validDate(date)) continue;
                Task existing = store.task(no, p.paper_id);
                if (existing != null) store.tasks.remove(existing);
                Task t = new Task();
                t.id = store.newId();
                t.class_no = no;
                t.paper_id = p.paper_id;
                t.date = date;
                t.type = (int) parseLong(i < types.length ? types[i] : types[types.length - 1]);
                t.teacher_id = me.user_id;
                t.name = i < names.length && !names[i].trim().isEmpty() ? names[i].trim() : p.paper_name;
                store.tasks.add(t);
                added++;
            }
        }
        return m("loginFlag", 0, "result", added > 0 ? 1 : 0);
    }

    /** Papers of difficulty type that are not among paper_ids (to swap one of them). */
    private Object updateHomework(Request r, Account me) {
        int type = (int) parseLong(r.field("type"));
        List<String> have = new ArrayList<>();
        for (String id : nz(r.field("paper_ids")).split(",")) have.add(id.trim());
        List<Object> list = new ArrayList<>();
        int i = 1;
        for (Paper p : store.papers) {
            if ((type != 0 && p.difficult != type) || have.contains(p.paper_id)) continue;
            list.add(m("id", i++, "paper_id", p.paper_id, "paper_name", p.paper_name, "abbreviation", p.abbreviation, "type", p.type,
                    "video_id", p.videos.isEmpty() ? 0 : p.videos.get(0).video_id, "status", 0));
        }
        return m("loginFlag", 0, "paper_id", list);
    }

    // ---- helpers ----

    private int submitted(String classNo, String paperId) {
        int n = 0;
        Task t = store.task(classNo, paperId);
        for (Account s : store.students(classNo)) if (store.submission(s.user_id, paperId) != null && (t == null || !isReturned(s, t))) n++;
        return n;
    }

    private List<Task> tasksOn(String classNo, String day) {
        List<Task> r = new ArrayList<>();
        for (Task t : sorted(store.tasksOf(classNo), false)) if (t.date.equals(day)) r.add(t);
        return r;
    }

    private static List<Task> sorted(List<Task> ts, boolean newestFirst) {
        List<Task> r = new ArrayList<>(ts);
        Comparator<Task> c = Comparator.comparing((Task t) -> t.date).thenComparingInt(t -> t.id);
        r.sort(newestFirst ? c.reversed() : c);
        return r;
    }

    private static YearMonth yearMonth(String s) {
        try {
            return YearMonth.parse(nz(s).length() > 7 ? s.substring(0, 7) : nz(s));
        } catch (DateTimeParseException e) {
            return YearMonth.from(Store.today());
        }
    }

    private static LocalDate date(String s) {
        return validDate(nz(s)) ? LocalDate.parse(s) : Store.today();
    }

    private static boolean validDate(String s) {
        try {
            LocalDate.parse(s);
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    private static long parseLong(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private Reply json(Object o) {
        Reply r = new Reply();
        r.body = gson.toJson(o).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    private static Reply text(String s) {
        Reply r = new Reply();
        r.contentType = "text/plain;charset=UTF-8";
        r.body = s.getBytes(StandardCharsets.UTF_8);
        return r;
    }
}
