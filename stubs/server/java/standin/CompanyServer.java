// Stand-in for the company server under GlobalVars.ConnectionUrl: the REST calls under Services/
// (JSON named as the app's PO fields), login with cookies, the SQL interface (sqlapi?sql=), uploads
// (EntityFiles.axd), files under Upload/, upload/ and App/, the HTML pages (Pages), the SMS gateway
// (sms/webservice/sms.php) and the public-IP lookup (ip). It starts the database (Db), the broker and
// the FTP server (Outside) with it. Every reply is computed from the tables of the loaded script.
package standin;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class CompanyServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A list resource: sql selects from alias t; key answers ?id=; mine limits it to the signed-in user; kids are nested lists (or objects when single). */
    record Res(String name, String sql, String key, String mine, String order, boolean single, Res... kids) {
    }

    private static Res kid(String name, String sql, Res... kids) {
        return new Res(name, sql, null, null, null, false, kids);
    }

    private static Res one(String name, String sql, Res... kids) {
        return new Res(name, sql, null, null, null, true, kids);
    }

    private static final String CASE = " LEFT JOIN WfCase c ON c.procID = t.procID AND c.caseID = ";
    /** Services/<name>: query parameters become t.<name> = value, except these. */
    private static final List<String> RESERVED = List.of("condition", "sort", "page", "pagesize", "includerelation", "appcode", "platform",
            "searchmode", "prepared", "isapp", "tanantid");
    private static final Map<String, Res> RES = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    static {
        for (Res r : new Res[] {
            new Res("MyProjects", "SELECT t.* FROM Project t", "projID", "t.custID = :personID", "t.projID", false),
            new Res("TodoList", "SELECT m.*, t.* FROM WfTodo t JOIN MyTask m ON m.taskID = t.taskID", "taskID",
                    "m.ownerID = :userID AND m.finished = FALSE", "t.taskID", false),
            new Res("SysUsers", "SELECT t.userID, t.userName, t.userCode, t.mobile, t.personID, t.deptID FROM SysUser t", "userID", null, "t.userID", false),
            new Res("projectGroupMembers", "SELECT t.*, p.personName AS \"member.personName\", p.mobile AS \"member.mobile\","
                    + " d.deptName AS \"member.deptName\", t.titleName AS \"member.titleName\" FROM ProjectGroupMember t"
                    + " JOIN Person p ON p.personID = t.personID LEFT JOIN Department d ON d.deptID = t.deptID", "personID", null, "t.personID", false),
            new Res("Masterworks", "SELECT t.* FROM Masterwork t", "workID", null, "t.workID DESC", false,
                    kid("pieces", "SELECT * FROM MasterworkPiece WHERE workID = :workID ORDER BY pieceID")),
            new Res("Articles", "SELECT t.*, g.categoryName AS \"category.categoryName\" FROM Article t"
                    + " LEFT JOIN ArticleCategory g ON g.categoryID = t.categoryID", "articleID", null, "t.issueDate DESC, t.articleID DESC", false),
            new Res("DesignOrders/Mine", "SELECT t.*, u.userName AS designerName, u.userName AS \"designer.empName\" FROM DesignOrder t"
                    + " LEFT JOIN SysUser u ON u.userID = t.designerID", "orderID", null, "t.orderID", true,
                    kid("rooms", "SELECT * FROM DesignOrderRoom WHERE orderID = :orderID ORDER BY roomID"),
                    kid("pics", "SELECT * FROM DesignOrderPic WHERE orderID = :orderID ORDER BY picID")),
            new Res("Quotes/apps", "SELECT t.projID FROM Project t", "projID", null, "t.projID", true,
                    one("quote", "SELECT q.*, c.caseStatus, p.projName, p.constructAddr, s.personName AS contactorName, s.mobile FROM Quote q"
                            + " JOIN Project p ON p.projID = q.projID LEFT JOIN Person s ON s.personID = p.custID"
                            + " LEFT JOIN WfCase c ON c.procID = q.procID AND c.caseID = q.quoteID WHERE q.projID = :projID"),
                    kid("groups", "SELECT i.quoteID, i.partName FROM QuoteItem i JOIN Quote q ON q.quoteID = i.quoteID WHERE q.projID = :projID"
                            + " GROUP BY i.quoteID, i.partName ORDER BY MIN(i.itemID)",
                            kid("items", "SELECT * FROM QuoteItem WHERE quoteID = :quoteID AND partName = :partName ORDER BY itemID"),
                            kid("recipes", "SELECT * FROM QuoteRecipe WHERE quoteID = :quoteID AND partName = :partName ORDER BY recipeID"))),
            new Res("DesignContracts/Mine", "SELECT t.*, c.caseStatus FROM DesignContract t" + CASE + "t.contractID", "contractID",
                    "t.custID = :personID", "t.contractID", false),
            new Res("ConstructContracts/Mine", "SELECT t.*, c.caseStatus FROM ConstructContract t" + CASE + "t.contractID", "contractID",
                    "t.custID = :personID", "t.contractID", false),
            new Res("ContractAmends", "SELECT t.*, c.caseStatus FROM ContractAmend t" + CASE + "t.amendID", "amendID", null, "t.createDate DESC", false,
                    kid("items", "SELECT * FROM ContractAmendItem WHERE amendID = :amendID ORDER BY itemID"),
                    kid("charges", "SELECT * FROM ContractAmendCharge WHERE amendID = :amendID ORDER BY chargeCode")),
            new Res("DocArchives", "SELECT t.* FROM DocArchive t", "docID", null, "t.uploadDate DESC", false),
            new Res("BuilderDiaries", "SELECT t.* FROM BuilderDiary t", "diaryID", null, "t.diaryDate DESC", false,
                    kid("photos", "SELECT * FROM BuilderDiaryPhoto WHERE diaryID = :diaryID ORDER BY photoID")),
            new Res("SchedulePlans", "SELECT t.* FROM SchedulePlan t", "contractID", null, "t.contractID", true,
                    kid("items", "SELECT * FROM SchedulePlanItem WHERE contractID = :contractID ORDER BY itemIdx")),
            new Res("FinalAcceptances", "SELECT t.*, c.caseStatus FROM FinalAcceptance t" + CASE + "t.contractID", "contractID", null, "t.contractID", true,
                    kid("items", "SELECT * FROM FinalAcceptanceItem WHERE contractID = :contractID ORDER BY itemID")),
            new Res("FinalAppraisals", "SELECT t.*, c.caseStatus FROM FinalAppraisal t" + CASE + "t.contractID", "contractID", null, "t.contractID", true,
                    kid("parties", "SELECT t.*, t.payeeName AS \"praisee.payeeName\" FROM FinalAppraisalParty t WHERE t.contractID = :contractID ORDER BY t.praiseeID"),
                    kid("praises", "SELECT t.*, t.payeeName AS \"praisee.payeeName\" FROM FinalAppraisalPraise t WHERE t.contractID = :contractID ORDER BY t.praiseID")),
            new Res("supports", "SELECT t.*, p.personName AS \"customer.personName\", c.caseStatus FROM Support t LEFT JOIN Person p ON p.personID = t.personID"
                    + CASE + "t.supportID", "supportID", null, "t.createDate DESC", false,
                    kid("photos", "SELECT * FROM SupportPhoto WHERE supportID = :supportID ORDER BY photoID")),
        }) {
            RES.put(r.name(), r);
        }
    }

    /** An answer other than 200: a 4xx status with {"Message": ...}. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    final Db db;
    private final Outside outside;
    private final Path files;
    private final HttpServer http;
    private final ServerSocket front;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final int dbPort, mqttPort, ftpPort;
    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    private CompanyServer(String script, int httpPort, int dbPort, int mqttPort, int ftpPort) throws Exception {
        front = new ServerSocket(httpPort, 50, InetAddress.getLoopbackAddress());
        this.dbPort = free(dbPort);
        this.mqttPort = free(mqttPort);
        this.ftpPort = free(ftpPort);
        files = Files.createTempDirectory("standin-files");
        Path source = Path.of(System.getProperty("standin.files", Path.of(script).toAbsolutePath().getParent().resolve("files").toString()));
        try (Stream<Path> all = Files.walk(source)) {
            for (Path p : (Iterable<Path>) all::iterator) {
                Path to = files.resolve(source.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to);
                else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.createDirectories(files.resolve("Upload"));
        db = new Db(script, "http://127.0.0.1:" + front.getLocalPort() + "/", this.dbPort);
        outside = new Outside(this.mqttPort, this.ftpPort, files.resolve("Upload"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        http.createContext("/", this::handle);
        http.start();
        pool.execute(this::accept);
    }

    /** Starts everything on loopback; a port of 0 takes a free one. sqlScript is the path of the data script (its folder's files/ is served). */
    public static CompanyServer start(String sqlScript, int httpPort, int dbPort, int mqttPort, int ftpPort) throws Exception {
        return new CompanyServer(sqlScript, httpPort, dbPort, mqttPort, ftpPort);
    }

    public int httpPort() {
        return front.getLocalPort();
    }

    public int dbPort() {
        return dbPort;
    }

    public int mqttPort() {
        return mqttPort;
    }

    public int ftpPort() {
        return ftpPort;
    }

    /** Where Upload/ (also the FTP home), upload/ and App/ are served from: a copy of the script's files/ folder. */
    public Path filesRoot() {
        return files;
    }

    /** The SMS messages the gateway accepted, oldest first: {mobile, content}. */
    public List<String[]> sms() {
        return outside.sms;
    }

    /** The 6-digit code in the last SMS sent to phone, or null. */
    public String lastCode(String phone) {
        for (int i = outside.sms.size() - 1; i >= 0; i--) {
            Matcher m = Pattern.compile("\\d{6}").matcher(outside.sms.get(i)[1]);
            if (outside.sms.get(i)[0].equals(phone) && m.find()) return m.group();
        }
        return null;
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException e) {
            // closed
        }
        http.stop(0);
        pool.shutdownNow();
        outside.stop();
        db.close();
        try (Stream<Path> all = Files.walk(files)) {
            all.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            // left for the system's temp cleanup
        }
    }

    public static void main(String[] args) throws Exception {
        CompanyServer s = start(args[0], Integer.getInteger("standin.http", 8080), Integer.getInteger("standin.db", 9092),
                Integer.getInteger("standin.mqtt", 1883), Integer.getInteger("standin.ftp", 2121));
        System.out.println("company server  http://127.0.0.1:" + s.httpPort() + "/  (SQL interface: sqlapi?sql=)");
        System.out.println("database        jdbc:h2:tcp://127.0.0.1:" + s.dbPort() + "/mem:shbx" + Db.OPTIONS + "  (sa/sa)");
        System.out.println("MQTT broker     tcp://127.0.0.1:" + s.mqttPort() + "  (topics stone2/todo/<userID>)");
        System.out.println("FTP             ftp://127.0.0.1:" + s.ftpPort() + "  (user " + System.getProperty("standin.ftp.user", "ftp") + ")");
        System.out.println("files           " + s.filesRoot());
        Thread.currentThread().join();
    }

    private static int free(int port) throws IOException {
        if (port != 0) return port;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    // The app sends raw characters such as '>' in its query strings (t.status>0), which the JDK's
    // HttpServer refuses; each connection passes through here, which escapes them in the request line
    // and asks for one request per connection, so that every request line passes here.
    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket s = front.accept();
                pool.execute(() -> relay(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void relay(Socket s) {
        try (s; Socket b = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
            InputStream in = s.getInputStream();
            StringBuilder line = new StringBuilder();
            for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
                if (c != '\r') line.append(c > 0x7e || "<>\"{}|\\^`[]".indexOf(c) >= 0 ? String.format("%%%02X", c) : String.valueOf((char) c));
            }
            OutputStream out = b.getOutputStream();
            out.write((line + "\r\nConnection: close\r\n").getBytes(StandardCharsets.ISO_8859_1));
            pool.execute(() -> {
                try {
                    in.transferTo(out);
                } catch (IOException e) {
                    // connection closed
                }
            });
            b.getInputStream().transferTo(s.getOutputStream());
        } catch (IOException e) {
            // connection closed
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String lp = path.toLowerCase();
            String method = ex.getRequestMethod();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
            Map<String, Object> user = sessions.get(cookie(ex, "Syc.Session"));
            if (lp.equals("sqlapi")) {
                sql(ex, q.getOrDefault("sql", ""));
            } else if (lp.equals("sms/webservice/sms.php")) {
                sms(ex);
            } else if (lp.equals("ip")) {
                send(ex, 200, "text/plain; charset=utf-8", ex.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8));
            } else if (lp.startsWith("services/account")) {
                account(ex, lp, q);
            } else if (lp.startsWith("services/")) {
                services(ex, lp.substring("services/".length()), method, q, user);
            } else if (lp.equals("entityfiles.axd")) {
                need(user);
                upload(ex, q);
            } else {
                String page = Pages.page(this, lp, q, user);
                if (page != null) send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                else file(ex, path);
            }
        } catch (Fail f) {
            json(ex, f.status, Map.of("Message", f.getMessage()));
        } catch (Exception e) {
            json(ex, 400, Map.of("Message", String.valueOf(e.getMessage())));
        } finally {
            ex.close();
        }
    }

    void need(Object user) {
        if (user == null) throw new Fail(401, "已拒绝为此请求授权。请先登录");
    }

    private void account(HttpExchange ex, String lp, Map<String, String> q) throws Exception {
        if (lp.equals("services/account/login")) {
            Map<String, Object> u = db.one("SELECT u.userID, u.userName, u.userCode, u.mobile, u.personID, u.deptID FROM SysUser u"
                    + " JOIN wfUser w ON w.userID = u.userID WHERE (u.userCode = ? OR u.mobile = ? OR w.userCode = ?) AND w.password = ? AND w.status >= 0",
                    q.get("userCode"), q.get("userCode"), q.get("userCode"), q.get("password"));
            if (u == null) throw new Fail(400, "用户名或密码错误");
            String session = UUID.randomUUID().toString().replace("-", "");
            sessions.put(session, u);
            ex.getResponseHeaders().add("Set-Cookie", "Syc.Tanant=" + q.getOrDefault("tanantId", "1") + "; Path=/");
            ex.getResponseHeaders().add("Set-Cookie", "Syc.Session=" + session + "; Path=/; HttpOnly");
            json(ex, 200, u);
        } else if (lp.equals("services/account/modify")) {
            if (db.update("UPDATE wfUser SET password = ?, lastModified = ? WHERE personID = ?", q.get("password"), Db.now(), q.get("personId")) == 0) {
                throw new Fail(404, "用户不存在");
            }
            json(ex, 200, true);
        } else {
            String phone = q.getOrDefault("phoneNum", "");
            Map<String, Object> u = db.one("SELECT u.personID FROM SysUser u JOIN wfUser w ON w.userID = u.userID WHERE u.mobile = ? AND w.status >= 0", phone);
            if (u == null) throw new Fail(400, "该手机号不是我们的客户，无法发送验证码");
            if ("true".equalsIgnoreCase(q.get("isLogin"))) {
                String code = String.valueOf(100000 + new Random().nextInt(900000));
                codes.put(phone, code);
                outside.sms.add(new String[] {phone, "您本次验证码为【" + code + "】，仅用于注册或登录，请勿告知他人。"});
                json(ex, 200, true);
            } else {
                if (!q.getOrDefault("verifyCode", "").equals(codes.get(phone))) throw new Fail(400, "验证码错误");
                json(ex, 200, u.get("personID"));
            }
        }
    }

    private void services(HttpExchange ex, String name, String method, Map<String, String> q, Map<String, Object> user) throws Exception {
        if (!name.equals("masterworks") && !name.equals("articles")) need(user);
        if (name.startsWith("cases")) {
            if (method.equals("PUT")) {
                Workflow.put(db, body(ex).getAsJsonObject(), user, name.equals("cases/revert"));
                json(ex, 200, true);
            } else if (name.equals("cases/complete")) {
                Workflow.complete(db, Long.parseLong(q.get("ProcID")), Long.parseLong(q.get("CaseID")), user.get("userID"));
                json(ex, 200, true);
            } else {
                json(ex, 200, Workflow.get(db, Long.parseLong(q.get("procid")), Long.parseLong(q.get("caseid"))));
            }
        } else if (name.equals("mytasks") && method.equals("PATCH")) {
            if (db.update("UPDATE MyTask SET finished = TRUE, actualFinish = ?, lastModified = ? WHERE taskID = ? AND ownerID = ?",
                    Db.now(), Db.now(), q.get("id"), user.get("userID")) == 0) throw new Fail(404, "待办不存在");
            json(ex, 200, true);
        } else if (name.equals("appdevices/add")) {
            db.update("DELETE FROM AppDevice WHERE deviceCode = ?", q.get("deviceCode"));
            db.update("INSERT INTO AppDevice (userID, deviceCode, deviceType, createDate) VALUES (?, ?, ?, ?)",
                    user.get("userID"), q.get("deviceCode"), q.get("deviceType"), Db.now());
            json(ex, 200, true);
        } else if (name.equals("supports") && method.equals("POST")) {
            JsonObject o = body(ex).getAsJsonObject();
            Map<String, Object> s = values(o);
            long id = db.nextId("Support", "supportID");
            s.put("supportID", id);
            s.put("supportNo", "S" + id);
            s.put("status", 0);
            s.put("personID", s.getOrDefault("personID", user.get("personID")));
            s.put("creatorID", user.get("userID"));
            s.put("createDate", Db.now());
            s.put("lastModified", Db.now());
            db.insert("Support", s);
            int n = 0;
            for (JsonElement e : o.has("photos") && o.get("photos").isJsonArray() ? o.getAsJsonArray("photos") : new com.google.gson.JsonArray()) {
                Map<String, Object> p = values(e.getAsJsonObject());
                p.put("supportID", id);
                p.put("photoID", ++n);
                p.put("photoFile", "Support/" + id + "/" + p.get("photoFile"));
                db.insert("SupportPhoto", p);
            }
            json(ex, 200, Map.of("supportID", id));
        } else if (name.equals("finalacceptances") && method.equals("PUT")) {
            JsonObject o = body(ex).getAsJsonObject();
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                db.update("UPDATE FinalAcceptanceItem SET qualified = ? WHERE contractID = ? AND itemName = ?",
                        i.has("qualified") && i.get("qualified").getAsBoolean(), o.get("contractID").getAsLong(), i.get("itemName").getAsString());
            }
            db.update("UPDATE FinalAcceptance SET lastModified = ? WHERE contractID = ?", Db.now(), o.get("contractID").getAsLong());
            json(ex, 200, true);
        } else if (name.equals("finalappraisals/praises") && method.equals("POST")) {
            for (JsonElement e : body(ex).getAsJsonArray()) {
                Map<String, Object> p = values(e.getAsJsonObject());
                Map<String, Object> party = db.one("SELECT payeeName, praiseeRole FROM FinalAppraisalParty WHERE contractID = ? AND praiseeID = ?",
                        p.get("contractID"), p.get("praiseeID"));
                if (party == null) throw new Fail(400, "评价对象不存在");
                // a repeated praise of the same party by the same user replaces the earlier one
                db.update("DELETE FROM FinalAppraisalPraise WHERE contractID = ? AND praiseeID = ? AND praiserID = ?", p.get("contractID"), p.get("praiseeID"), user.get("userID"));
                p.putAll(party);
                p.put("praiseID", db.nextId("FinalAppraisalPraise", "praiseID"));
                p.put("praiserID", user.get("userID"));
                p.put("praiseDate", Db.now());
                db.insert("FinalAppraisalPraise", p);
                db.update("UPDATE FinalAppraisalParty SET praised = TRUE, satisfaction = ?, praiseContent = ? WHERE contractID = ? AND praiseeID = ?",
                        p.get("satisfaction"), p.get("praiseContent"), p.get("contractID"), p.get("praiseeID"));
            }
            json(ex, 200, true);
        } else if (RES.containsKey(name) && method.equals("GET")) {
            list(ex, RES.get(name), q, user);
        } else {
            throw new Fail(404, "找不到与请求 URI 匹配的 HTTP 资源");
        }
    }

    /** A Services/ list: the app's condition= and sort= on alias t, other parameters as t.<name> = value, paged by page and pageSize. */
    private void list(HttpExchange ex, Res r, Map<String, String> q, Map<String, Object> user) throws Exception {
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder(r.sql()).append(" WHERE 1 = 1");
        if (r.mine() != null) sql.append(" AND ").append(Db.bind(r.mine(), user, args));
        boolean single = r.single();
        for (Map.Entry<String, String> p : q.entrySet()) {
            String k = p.getKey();
            if (k.equalsIgnoreCase("condition")) {
                sql.append(" AND (").append(p.getValue()).append(")");
            } else if (k.equalsIgnoreCase("id")) {
                sql.append(" AND t.").append(r.key()).append(" = ?");
                args.add(p.getValue());
                single = true;
            } else if (!RESERVED.contains(k.toLowerCase()) && k.matches("\\w+")) {
                sql.append(" AND t.").append(k).append(" = ?");
                args.add(p.getValue());
            }
        }
        sql.append(" ORDER BY ").append(q.getOrDefault("sort", r.order()));
        if (q.containsKey("page") && q.containsKey("pageSize")) {
            int size = Integer.parseInt(q.get("pageSize"));
            sql.append(" OFFSET ").append((Integer.parseInt(q.get("page")) - 1) * size).append(" ROWS FETCH NEXT ").append(size).append(" ROWS ONLY");
        }
        List<Object> rows = load(sql.toString(), args, r.kids(), Map.of());
        if (rows.isEmpty() && r.name().equals("DesignOrders/Mine")) throw new Fail(404, "未找到设计订单");
        json(ex, 200, single ? (rows.isEmpty() ? null : rows.get(0)) : rows);
    }

    private List<Object> load(String sql, List<Object> args, Res[] kids, Map<String, Object> context) throws SQLException {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : db.rows(sql, args.toArray())) {
            Map<String, Object> c = new LinkedHashMap<>(context);
            c.putAll(row);
            Map<String, Object> o = Db.nest(row);
            for (Res k : kids) {
                List<Object> a = new ArrayList<>();
                List<Object> r = load(Db.bind(k.sql(), c, a), a, k.kids(), c);
                o.put(k.name(), k.single() ? (r.isEmpty() ? null : r.get(0)) : r);
            }
            out.add(o);
        }
        return out;
    }

    /** The SQL interface: runs the app's SQL as given; "exec [name] a,b,c" runs the stand-in's procedure of that name. */
    private void sql(HttpExchange ex, String sql) throws Exception {
        Matcher exec = Pattern.compile("(?is)\\s*exec\\s+\\[?(\\w+)\\]?\\s*(.*)").matcher(sql);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (exec.matches()) {
            String[] a = exec.group(2).trim().split("\\s*,\\s*");
            if (!exec.group(1).equalsIgnoreCase("webquotepass")) throw new Fail(400, "找不到存储过程 '" + exec.group(1) + "'");
            // webquotepass procID, isNext, caseID: the quote is passed (1) or sent back (0)
            db.update("UPDATE Quote SET status = ? WHERE procID = ? AND quoteID = ?", a[1], a[0], a[2]);
        } else {
            synchronized (db) {
                try (java.sql.Statement s = db.conn.createStatement()) {
                    if (s.execute(sql)) rows = Db.read(s.getResultSet());
                }
            }
        }
        json(ex, 200, Map.of("Result", rows));
    }

    /** The SMS gateway: a GBK form (account, password, mobile, content); code 2 = accepted. */
    private void sms(HttpExchange ex) throws IOException {
        Map<String, String> f = query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), Charset.forName("GBK"));
        String mobile = f.getOrDefault("mobile", "").trim();
        String reply;
        if (mobile.isEmpty()) {
            reply = "<code>4030</code><msg>手机号码不能为空</msg><smsid>0</smsid>";
        } else {
            outside.sms.add(new String[] {mobile, f.getOrDefault("content", "")});
            reply = "<code>2</code><msg>提交成功</msg><smsid>" + outside.sms.size() + "</smsid>";
        }
        send(ex, 200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><SubmitResult>" + reply + "</SubmitResult>")
                .getBytes(StandardCharsets.UTF_8));
    }

    /** EntityFiles.axd?p=Support&id=N: stores each multipart part named "file" as Upload/Support/N/<filename>. */
    private void upload(HttpExchange ex, Map<String, String> q) throws Exception {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] sep = ("--" + type.substring(type.indexOf("boundary=") + 9).trim()).getBytes(StandardCharsets.ISO_8859_1);
        String folder = q.get("p") + "/" + Long.parseLong(q.get("id"));
        List<String> saved = new ArrayList<>();
        for (int at = indexOf(body, sep, 0), next; at >= 0; at = next) {
            next = indexOf(body, sep, at + sep.length);
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, at, head - at, StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("name=\"file\"; filename=\"([^\"/\\\\]+)\"").matcher(headers);
            if (!m.find()) continue;
            Path to = files.resolve("Upload").resolve(folder).resolve(m.group(1));
            Files.createDirectories(to.getParent());
            try (OutputStream o = Files.newOutputStream(to)) {
                o.write(body, head + 4, next - 2 - head - 4);
            }
            String file = folder + "/" + m.group(1);
            saved.add(file);
            if ("Support".equals(q.get("p")) && db.one("SELECT photoID FROM SupportPhoto WHERE supportID = ? AND photoFile = ?", q.get("id"), file) == null) {
                db.update("INSERT INTO SupportPhoto (supportID, photoID, photoFile, photoTitle) VALUES (?, ?, ?, ?)", q.get("id"),
                        db.one("SELECT COALESCE(MAX(photoID), 0) + 1 AS n FROM SupportPhoto WHERE supportID = ?", q.get("id")).get("n"), file, m.group(1));
            }
        }
        json(ex, 200, saved);
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Files under the files root (Upload/ and upload/ are one folder), with byte ranges for the app's split download. */
    private void file(HttpExchange ex, String path) throws IOException {
        Path p = files.resolve(path.replaceFirst("^(?i)upload/", "Upload/")).normalize();
        if (p.startsWith(files) && p.getParent().endsWith(".thumbnails")) thumbnail(p.getParent().resolveSibling(p.getFileName()), p);
        if (!p.startsWith(files) || !Files.isRegularFile(p)) throw new Fail(404, "文件不存在");
        long size = Files.size(p);
        long from = 0, to = size - 1;
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (range.matches()) {
            from = Long.parseLong(range.group(1));
            if (!range.group(2).isEmpty()) to = Math.min(to, Long.parseLong(range.group(2)));
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + size);
        }
        byte[] b = new byte[(int) Math.max(0, to - from + 1)];
        try (RandomAccessFile f = new RandomAccessFile(p.toFile(), "r")) {
            f.seek(from);
            f.readFully(b);
        }
        String name = p.getFileName().toString().toLowerCase();
        String ext = name.substring(name.lastIndexOf('.') + 1);
        String type = Map.of("pdf", "application/pdf", "jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "doc", "application/msword",
                "html", "text/html; charset=utf-8").getOrDefault(ext, "application/octet-stream");
        ex.getResponseHeaders().add("Accept-Ranges", "bytes");
        send(ex, range.matches() ? 206 : 200, type, b);
    }

    /** Makes …/.thumbnails/<name> from the image <name> beside that folder, at most 200 px wide, as the company server does for its images. */
    private static synchronized void thumbnail(Path image, Path to) throws IOException {
        BufferedImage in = Files.exists(to) || !Files.isRegularFile(image) ? null : ImageIO.read(image.toFile());
        if (in == null) return;
        boolean png = image.getFileName().toString().toLowerCase().endsWith(".png");
        int w = Math.min(200, in.getWidth()), h = Math.max(1, in.getHeight() * w / in.getWidth());
        BufferedImage out = new BufferedImage(w, h, png ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(in, 0, 0, w, h, null);
        g.dispose();
        Files.createDirectories(to.getParent());
        ImageIO.write(out, png ? "png" : "jpg", to.toFile());
    }

    private static JsonElement body(HttpExchange ex) throws IOException {
        return JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim());
    }

    /** A JSON object's plain values (nested objects and lists left out). */
    private static Map<String, Object> values(JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        o.entrySet().forEach(e -> {
            if (e.getValue().isJsonPrimitive()) {
                var p = e.getValue().getAsJsonPrimitive();
                m.put(e.getKey(), p.isBoolean() ? (Object) p.getAsBoolean() : p.isNumber() ? p.getAsBigDecimal() : p.getAsString());
            }
        });
        return m;
    }

    private static Map<String, String> query(String raw, Charset cs) {
        Map<String, String> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(part.substring(0, eq), cs), URLDecoder.decode(part.substring(eq + 1), cs));
        }
        return q;
    }

    private static String cookie(HttpExchange ex, String name) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
        }
        return "";
    }

    private static void json(HttpExchange ex, int status, Object o) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
