// Stand-in for the company server's workflow engine behind Services/cases: a case (WfCase) moves
// along the routes (WfRoute) between the nodes (WfNode) of its process; the active tokens (WfToken,
// isConsumed false) say at which node it waits and whose turn it is; every token handed to someone
// adds a to-do (MyTask + WfTodo) for them.
package standin;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Workflow {
    private Workflow() {
    }

    /** The case as WfCasePO: active tokens, the node they wait at, the tokens and users of the routes out of it, and the tokens it can go back to. */
    static Map<String, Object> get(Db db, long proc, long caseId) throws SQLException {
        Map<String, Object> c = db.one("SELECT * FROM WfCase WHERE procID = ? AND caseID = ?", proc, caseId);
        if (c == null) throw new CompanyServer.Fail(404, "流程不存在");
        String tokenSql = "SELECT t.*, t.ownerDeptID AS deptID FROM WfToken t WHERE procID = ? AND caseID = ? AND isConsumed = ";
        List<Map<String, Object>> tokens = db.rows(tokenSql + "FALSE ORDER BY activateTime", proc, caseId);
        List<Map<String, Object>> routes = db.rows("SELECT * FROM WfRoute WHERE procID = ? ORDER BY routeCode", proc);
        String node = null;
        if (!tokens.isEmpty()) {
            Map<String, Object> r = route(routes, tokens.get(tokens.size() - 1).get("routeCode"));
            node = r == null ? null : (String) r.get("toNodeCode");
        }
        List<Object> next = new ArrayList<>();
        List<Object> users = new ArrayList<>();
        for (Map<String, Object> r : routes) {
            if (node == null || !node.equals(r.get("fromNodeCode"))) continue;
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("procID", proc);
            t.put("caseID", caseId);
            t.put("routeCode", r.get("routeCode"));
            t.put("repeatIdx", repeatIdx(db, proc, caseId, (String) r.get("routeCode")));
            t.put("ownerID", null);
            t.put("isConsumed", false);
            next.add(t);
            for (Map<String, Object> a : db.rows("SELECT DISTINCT authType FROM WfRouteUser WHERE procID = ? AND routeCode = ? ORDER BY authType", proc, r.get("routeCode"))) {
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("routeCode", r.get("routeCode"));
                u.put("authType", a.get("authType"));
                u.put("tokenUsers", db.rows("SELECT userID, deptID FROM WfRouteUser WHERE procID = ? AND routeCode = ? AND authType = ? ORDER BY userID",
                        proc, r.get("routeCode"), a.get("authType")));
                users.add(u);
            }
        }
        c.put("nextNodeCode", node);
        c.put("tokens", tokens);
        c.put("nextTokens", next);
        c.put("nextTokenUsers", users);
        c.put("revertableTokens", db.rows(tokenSql + "TRUE AND routeCode NOT IN (SELECT routeCode FROM WfToken WHERE procID = ? AND caseID = ? AND isConsumed = FALSE)"
                + " ORDER BY activateTime DESC", proc, caseId, proc, caseId));
        c.put("process", Map.of("nodes", db.rows("SELECT * FROM WfNode WHERE procID = ? ORDER BY nodeCode", proc), "routes", routes));
        return c;
    }

    /** PUT Services/cases (revert false) or Services/cases/Revert: consumes the active tokens and activates the body's nextTokens. */
    static void put(Db db, JsonObject body, Map<String, Object> user, boolean revert) throws SQLException {
        long proc = body.get("procID").getAsLong();
        long caseId = body.get("caseID").getAsLong();
        Map<String, Object> c = db.one("SELECT c.*, p.moduleCode FROM WfCase c JOIN WfProcess p ON p.procID = c.procID WHERE c.procID = ? AND c.caseID = ?", proc, caseId);
        if (c == null) throw new CompanyServer.Fail(404, "流程不存在");
        Timestamp now = Db.now();
        String notice = text(body, "noticeMsg");
        Map<String, Object> current = db.one("SELECT routeCode FROM WfToken WHERE procID = ? AND caseID = ? AND isConsumed = FALSE", proc, caseId);
        db.update("UPDATE WfToken SET isConsumed = TRUE, consumedTime = ?, opinion = ?, consumeAction = ? WHERE procID = ? AND caseID = ? AND isConsumed = FALSE",
                now, text(body, "opinion"), revert ? "Revert" : "Next", proc, caseId);
        finishTasks(db, proc, caseId, null, now);
        int status = revert ? 3 : 1;
        for (JsonElement e : body.getAsJsonArray("nextTokens")) {
            JsonObject t = e.getAsJsonObject();
            String rc = t.get("routeCode").getAsString();
            Long owner = t.has("ownerID") && !t.get("ownerID").isJsonNull() ? t.get("ownerID").getAsLong() : null;
            if (owner == null || owner == 0) {
                Map<String, Object> u = db.one("SELECT userID FROM WfRouteUser WHERE procID = ? AND routeCode = ? AND authType = 1 ORDER BY userID", proc, rc);
                if (u == null) throw new CompanyServer.Fail(400, "路线" + rc + "没有办理人");
                owner = ((Number) u.get("userID")).longValue();
            }
            Map<String, Object> to = db.one("SELECT n.* FROM WfRoute r JOIN WfNode n ON n.procID = r.procID AND n.nodeCode = r.toNodeCode"
                    + " WHERE r.procID = ? AND r.routeCode = ?", proc, rc);
            if (to == null) throw new CompanyServer.Fail(400, "路线" + rc + "不存在");
            if (!revert && ((Number) to.get("nodeType")).intValue() == 2) status = 4;
            long idx = repeatIdx(db, proc, caseId, rc);
            Map<String, Object> u = db.one("SELECT deptID FROM SysUser WHERE userID = ?", owner);
            db.update("INSERT INTO WfToken (procID, caseID, routeCode, repeatIdx, ownerID, ownerDeptID, activatorID, activateTime, noticeMsg,"
                    + " importance, isConsumed, revertFrom) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, 0, FALSE, ?)",
                    proc, caseId, rc, idx, owner, u == null ? null : u.get("deptID"), user.get("userID"), now, notice,
                    revert && current != null ? current.get("routeCode") : null);
            String name = notice != null && !notice.isEmpty() ? notice : (String) to.get("nodeLabel");
            todo(db, c, rc, idx, owner, name, false, user, now);
            if (t.has("assistants") && t.get("assistants").isJsonArray()) {
                for (JsonElement a : t.getAsJsonArray("assistants")) {
                    long helper = a.getAsJsonObject().get("assistantID").getAsLong();
                    db.update("INSERT INTO WfTokenAssistant (procID, caseID, routeCode, repeatIdx, assistantID, isNotice) VALUES (?, ?, ?, ?, ?, TRUE)",
                            proc, caseId, rc, idx, helper);
                    todo(db, c, rc, idx, helper, name, true, user, now);
                }
            }
        }
        db.update("UPDATE WfCase SET caseStatus = ?, lastModified = ? WHERE procID = ? AND caseID = ?", status, now, proc, caseId);
    }

    /** PATCH Services/Cases/Complete: closes the case (status 2) and the user's to-dos on it. */
    static void complete(Db db, long proc, long caseId, Object userId) throws SQLException {
        Timestamp now = Db.now();
        if (db.update("UPDATE WfCase SET caseStatus = 2, lastModified = ? WHERE procID = ? AND caseID = ?", now, proc, caseId) == 0) {
            throw new CompanyServer.Fail(404, "流程不存在");
        }
        db.update("UPDATE WfToken SET isConsumed = TRUE, consumedTime = ? WHERE procID = ? AND caseID = ? AND isConsumed = FALSE", now, proc, caseId);
        finishTasks(db, proc, caseId, userId, now);
    }

    /** Finishes the open to-dos on the case (all action to-dos, or every to-do of one owner). */
    private static void finishTasks(Db db, long proc, long caseId, Object owner, Timestamp now) throws SQLException {
        db.update("UPDATE MyTask SET finished = TRUE, actualFinish = ?, lastModified = ? WHERE finished = FALSE AND "
                + (owner == null ? "isNotice = FALSE" : "ownerID = " + ((Number) owner).longValue())
                + " AND taskID IN (SELECT taskID FROM WfTodo WHERE procID = ? AND caseID = ?)", now, now, proc, caseId);
    }

    private static void todo(Db db, Map<String, Object> c, String rc, long idx, long owner, String name, boolean notice,
            Map<String, Object> user, Timestamp now) throws SQLException {
        long task = db.nextId("MyTask", "taskID");
        Map<String, Object> u = db.one("SELECT deptID FROM SysUser WHERE userID = ?", owner);
        db.update("INSERT INTO MyTask (taskID, taskName, isPrivate, planStart, planFinish, importance, urgency, finished, isAllDay, recurrenceID,"
                + " creatorID, deptID, createDate, ownerID, lastModified, contractID, suspended, isNotice)"
                + " VALUES (?, ?, FALSE, ?, ?, 0, 0, FALSE, FALSE, 0, ?, ?, ?, ?, ?, ?, FALSE, ?)",
                task, name, now, now, user.get("userID"), u == null ? null : u.get("deptID"), now, owner, now, c.get("contractID"), notice);
        db.update("INSERT INTO WfTodo (taskID, procID, caseID, routeCode, repeatIdx, isNotice, moduleCode) VALUES (?, ?, ?, ?, ?, ?, ?)",
                task, c.get("procID"), c.get("caseID"), rc, idx, notice, c.get("moduleCode"));
    }

    private static long repeatIdx(Db db, long proc, long caseId, String rc) throws SQLException {
        return ((Number) db.one("SELECT COALESCE(MAX(repeatIdx) + 1, 0) AS n FROM WfToken WHERE procID = ? AND caseID = ? AND routeCode = ?",
                proc, caseId, rc).get("n")).longValue();
    }

    private static Map<String, Object> route(List<Map<String, Object>> routes, Object code) {
        for (Map<String, Object> r : routes) if (r.get("routeCode").equals(code)) return r;
        return null;
    }

    private static String text(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }
}
