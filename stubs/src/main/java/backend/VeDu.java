// Stands in for the vocational-training server of the diagnosis SDK (VeDuHttpService, "zhijiao.*" methods).
package backend;

import static backend.AppServer.SEQ;
import static backend.AppServer.catalogue;
import static backend.AppServer.find;
import static backend.AppServer.row;
import static backend.AppServer.tab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Schools, users and teaching stock are what {@link AppServer#seed} put there: "veduSchool" (id, name), "veduUser" (id, schoolId,
 * username, password, userType 20 teacher / 30 student, realName, classId), and catalogue tables named in {@link #STOCK}, each
 * row filtered by the request parameters of the same name. Lessons, assigned exercises, submissions, groups and the students'
 * bench devices are made by requests. Every call but the school list and sign-in carries the Authorization header
 * (token type + access token) of a signed-in user, else result 53006. Success is "10000".
 */
final class VeDu {
    static final String OK = "10000";
    /** method → seeded table, then the parameters that filter it ("!": one row). */
    static final Map<String, String[]> STOCK = new LinkedHashMap<>();

    static {
        String[] s = {"zhijiao.course.selectCourse", "veduCourse", "zhijiao.classLocation.selectClassLocation", "veduClassLocation",
                "zhijiao.class.select", "veduClass", "zhijiao.teacherClass.simpleClassInfo", "veduClass",
                "zhijiao.courseware.getByCourse", "veduCourseware courseId", "zhijiao.courseware.getById", "veduCourseware! coursewareId",
                "zhijiao.exercises.getTeacherExercisesList", "veduExercises", "zhijiao.exercises.info", "veduExercises! exercisesId",
                "zhijiao.exercises.list.by.teacherId", "veduExercises teacherId", "zhijiao.source.material.list", "veduMaterial type",
                "zhijiao.get.source.by.id", "veduMaterial! id", "zhijiao.get.brand.list", "veduBrand", "zhijiao.get.series.list", "veduSeries brandNumber",
                "zhijiao.get.model.list", "veduModel brandNumber seriesNumber", "zhijiao.detectItem.getPageDetectItem", "veduDetectItem",
                "zhijiao.tool.getPageTool", "veduTool", "zhijiao.material.getPageMaterial", "veduMaterialPart",
                "zhijiao.material.item.getPageMaterial", "veduMaintainItem", "zhijiao.systemItem.getChildSystemItem", "veduSystemItem parentId=systemItemId",
                "zhijiao.systemItem.getListLampItem", "veduLampItem", "zhijiao.get.shelfinfo.byid", "veduShelf classLocationId"};
        for (int i = 0; i < s.length; i += 2) STOCK.put(s[i], s[i + 1].split(" "));
    }

    private VeDu() {
    }

    static Map<String, Object> route(Map<String, String> p, String auth) {
        String m = String.valueOf(p.get("method"));
        if (m.equals("zhijiao.school.selectSchoolList")) {
            List<Map<String, Object>> r = new ArrayList<>();
            for (Map<String, Object> s : stock("veduSchool")) if (String.valueOf(s.get("name")).contains(p.getOrDefault("schoolName", ""))) r.add(s);
            return with("data", r);
        }
        if (m.equals("zhijiao.user.login")) {
            for (Map<String, Object> u : stock("veduUser"))
                if (u.get("username").equals(p.get("principal")) && u.get("password").equals(p.get("credentials"))
                        && String.valueOf(u.get("schoolId")).equals(p.get("schoolId")) && String.valueOf(u.get("userType")).equals(p.get("userType"))) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tab("veduToken").add(row("auth", "Bearer " + token, "user", u));
                    return with("data", row("userType", String.valueOf(u.get("userType")), "username", u.get("username"), "token_type", "Bearer ", "access_token", token));
                }
            return fail("55001", "用户名或密码错误");
        }
        Map<String, Object> t = find(tab("veduToken"), "auth", auth);
        if (t == null) return fail("53006", "请重新登录");
        @SuppressWarnings("unchecked") Map<String, Object> me = (Map<String, Object>) t.get("user");
        if (STOCK.containsKey(m)) return stock(m, p);
        return work(m, me, p);
    }

    static Map<String, Object> stock(String m, Map<String, String> p) {
        String[] k = STOCK.get(m);
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> x : stock(k[0].replace("!", ""))) {
            boolean all = true;
            for (int i = 1; i < k.length; i++) {
                String field = k[i].split("=")[0], param = k[i].contains("=") ? k[i].split("=")[1] : field, want = p.get(param);
                if (want != null && !want.isEmpty() && !want.equals(String.valueOf(x.get(field)))) all = false;
            }
            if (all) r.add(x);
        }
        if (k[0].endsWith("!")) return r.isEmpty() ? fail("53009", "无数据") : with("data", r.get(0));
        return with("data", r);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> work(String m, Map<String, Object> me, Map<String, String> p) {
        Object myId = me.get("id");
        switch (m) {
            case "zhijiao.lesson.insert":
                return add("veduLesson", "lessonId", p, "teacherId", myId);
            case "zhijiao.lesson.update": {
                Map<String, Object> l = find(tab("veduLesson"), "lessonId", p.get("lessonId"));
                if (l == null || !myId.equals(l.get("teacherId"))) return fail("53009", "课时不存在");
                l.putAll(clean(p));
                return ok();
            }
            case "zhijiao.lesson.getAll":
                return with("data", mine("veduLesson", "20".equals(String.valueOf(me.get("userType"))) ? "teacherId" : "classId",
                        "20".equals(String.valueOf(me.get("userType"))) ? myId : me.get("classId")));
            case "zhijiao.lesson.get": {
                Map<String, Object> l = find(tab("veduLesson"), "lessonId", p.get("lessonId"));
                return l == null ? fail("53009", "课时不存在") : with("data", l);
            }
            case "zhijiao.lessonExercises.insert":
                if (find(tab("veduLesson"), "lessonId", p.get("lessonId")) == null) return fail("53009", "课时不存在");
                return add("veduLessonExercises", "lessonExercisesId", p);
            case "zhijiao.lessonExercises.getByLesson":
                return with("data", mine("veduLessonExercises", "lessonId", p.get("lessonId")));
            case "zhijiao.lessonExercises.getCurrentLessonExercises":
            case "zhijiao.lessonExercises.getBeforeLessonExercises": { // the class's latest lesson is the current one
                List<Map<String, Object>> lessons = mine("veduLesson", "classId", p.get("classId")), r = new ArrayList<>();
                for (int i = 0; i < lessons.size(); i++)
                    if ((i == lessons.size() - 1) == m.contains("Current")) r.addAll(mine("veduLessonExercises", "lessonId", lessons.get(i).get("lessonId")));
                return with("data", r);
            }
            case "zhijiao.exercises.submit.info.insert": {
                Map<String, Object> old = null;
                for (Map<String, Object> x : mine("veduSubmit", "studentId", myId))
                    if (String.valueOf(x.get("lessonExercisesId")).equals(p.get("lessonExercisesId"))) old = x;
                if (old == null) return add("veduSubmit", "id", p, "studentId", myId, "submitCount", 1, "completeTime", System.currentTimeMillis());
                old.putAll(clean(p));
                old.put("submitCount", (int) old.get("submitCount") + 1);
                return with("data", old);
            }
            case "zhijiao.exercises.submit.info": {
                Map<String, Object> x = find(tab("veduSubmit"), "id", p.get("id"));
                return x == null ? fail("53009", "无数据") : with("data", x);
            }
            case "zhijiao.exercises.submit.getStudentExercisesSubmit":
                return with("data", mine("veduSubmit", "studentId", myId));
            case "zhijiao.student.getStudentListByLessonExercises": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> s : stock("veduUser")) {
                    if (!String.valueOf(s.get("classId")).equals(p.get("classId")) || !"30".equals(String.valueOf(s.get("userType")))) continue;
                    Map<String, Object> sub = null;
                    for (Map<String, Object> x : mine("veduSubmit", "studentId", s.get("id"))) if (String.valueOf(x.get("lessonExercisesId")).equals(p.get("lessonExercisesId"))) sub = x;
                    r.add(row("studentId", s.get("id"), "studentRealName", s.get("realName"), "exercisesSubmitId", sub == null ? 0 : Integer.parseInt((String) sub.get("id")),
                            "submitCount", sub == null ? 0 : sub.get("submitCount")));
                }
                return with("data", r);
            }
            case "zhijiao.source.material.get.idandtype": {
                List<Map<String, Object>> r = new ArrayList<>();
                List<String> ids = Arrays.asList(p.getOrDefault("ids", "").split(","));
                for (Map<String, Object> x : stock("veduMaterial")) if (ids.contains(String.valueOf(x.get("id")))) r.add(x);
                return with("data", r);
            }
            case "zhijiao.get.info.by.id": { // nodes of the material tree (seeded "veduNode": type, position, id, name)
                List<Map<String, Object>> r = new ArrayList<>();
                List<String> ids = Arrays.asList(p.getOrDefault("ids", "").split(","));
                for (Map<String, Object> x : stock("veduNode"))
                    if (ids.contains(String.valueOf(x.get("id"))) && String.valueOf(x.get("type")).equals(p.get("type")) && String.valueOf(x.get("position")).equals(p.get("position"))) r.add(x);
                return with("data", row("type", p.get("type"), "position", p.get("position"), "list", r));
            }
            case "zhijiao.get.client.download": {
                List<Map<String, Object>> r = stock("veduRelease");
                return r.isEmpty() ? fail("53009", "无数据") : with("data", r.get(r.size() - 1));
            }
            // ---- the student's group: made by its leader from classmates
            case "zhijiao.group.insert": {
                if (group(myId) != null) return fail("53005", "已在小组中");
                return add("veduGroup", "groupId", p, "leaderId", myId, "members", members(myId, p.get("studentIds")));
            }
            case "zhijiao.group.getCurrentGroup": {
                Map<String, Object> g = group(myId);
                return g == null ? fail("53009", "未加入小组") : with("data", g);
            }
            case "zhijiao.group.getClassMember": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> s : stock("veduUser"))
                    if ("30".equals(String.valueOf(s.get("userType"))) && String.valueOf(s.get("classId")).equals(String.valueOf(me.get("classId"))))
                        r.add(row("studentId", s.get("id"), "studentRealName", s.get("realName"), "joinGroup", group(s.get("id")) == null ? 0 : 1));
                return with("data", r);
            }
            case "zhijiao.group.changeLeader":
            case "zhijiao.group.disband":
            case "zhijiao.group.updateMembers": {
                Map<String, Object> g = group(myId);
                if (g == null || !myId.equals(g.get("leaderId"))) return fail("53007", "不是组长");
                if (m.endsWith("disband")) tab("veduGroup").remove(g);
                else if (m.endsWith("changeLeader")) g.put("leaderId", member(p.get("leaderId"), g));
                else g.putAll(row("groupName", p.get("groupName"), "members", members(myId, p.get("studentIds"))));
                return m.endsWith("changeLeader") ? with("data", g) : ok();
            }
            // ---- a student's bench device in a lesson
            case "zhijiao.add.devicestudentshelf.info":
                return add("veduShelfDevice", "deviceStudentShelfId", p, "status", 0);
            case "zhijiao.get.devicestudentshelf.byid": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> x : mine("veduShelfDevice", "lessonId", p.get("lessonId")))
                    if (!p.containsKey("plateNumber") || p.get("plateNumber").equals(x.get("plateNumber"))) r.add(x);
                return with("data", r);
            }
            case "zhijiao.update.devicestudentshelf.info":
            case "zhijiao.update.devicestudentshelf.state":
            case "zhijiao.delete.devicestudentshelf.info": {
                Map<String, Object> x = null;
                for (Map<String, Object> d : tab("veduShelfDevice"))
                    if (String.valueOf(d.get("deviceStudentShelfId")).equals(p.get("deviceStudentShelfId"))
                            || String.valueOf(d.get("lessonId")).equals(p.get("lessonId")) && String.valueOf(d.get("plateNumber")).equals(p.get("plateNumber"))) x = d;
                if (x == null) return m.endsWith(".info") && m.contains("update") && p.containsKey("lessonId") ? add("veduShelfDevice", "deviceStudentShelfId", p, "status", 0) : fail("53009", "设备不存在");
                if (m.contains("delete")) tab("veduShelfDevice").remove(x);
                else x.putAll(clean(p));
                return ok();
            }
            default:
                return fail("53004", "错误的请求方法");
        }
    }

    static Map<String, Object> group(Object student) {
        for (Map<String, Object> g : tab("veduGroup"))
            for (Object s : (List<?>) g.get("members")) if (String.valueOf(((Map<?, ?>) s).get("studentId")).equals(String.valueOf(student))) return g;
        return null;
    }

    static Object member(String id, Map<String, Object> g) {
        for (Object s : (List<?>) g.get("members")) if (String.valueOf(((Map<?, ?>) s).get("studentId")).equals(id)) return ((Map<?, ?>) s).get("studentId");
        throw new IllegalArgumentException("not a member " + id);
    }

    /** The leader and the named classmates not in another group. */
    static List<Map<String, Object>> members(Object leader, String ids) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> s : stock("veduUser"))
            if (s.get("id").equals(leader) || Arrays.asList(String.valueOf(ids).split(",")).contains(String.valueOf(s.get("id"))) && group(s.get("id")) == null)
                r.add(row("studentId", s.get("id"), "studentRealName", s.get("realName")));
        return r;
    }

    static Map<String, Object> add(String table, String idKey, Map<String, String> p, Object... kv) {
        Map<String, Object> r = clean(p);
        r.put(idKey, String.valueOf(SEQ.incrementAndGet()));
        r.putAll(row(kv));
        tab(table).add(r);
        return with("data", r);
    }

    static Map<String, Object> clean(Map<String, String> p) {
        Map<String, Object> r = new LinkedHashMap<>(p);
        r.remove("method");
        return r;
    }

    static List<Map<String, Object>> mine(String table, String field, Object value) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> x : tab(table)) if (String.valueOf(value).equals(String.valueOf(x.get(field)))) r.add(x);
        return r;
    }

    static List<Map<String, Object>> stock(String table) {
        return catalogue.getOrDefault(table, new ArrayList<>());
    }

    static Map<String, Object> ok() {
        return row("result", OK, "message", "成功");
    }

    static Map<String, Object> with(Object... kv) {
        Map<String, Object> r = ok();
        r.putAll(row(kv));
        return r;
    }

    static Map<String, Object> fail(String code, String msg) {
        return row("result", code, "message", msg);
    }
}
