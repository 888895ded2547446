// Stand-in for the company's SQL Server database: one in-memory H2 database in MSSQLServer mode,
// catalog shbx, schema dbo, loaded from the sample script; the HTTP side uses it in-process and the
// app's JDBC (GlobalVars.dbURL) reaches the very same data through H2's TCP server.
package standin;

import java.io.StringReader;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.tools.RunScript;
import org.h2.tools.Server;

final class Db {
    /**
     * H2's MSSQLServer mode accepts only part of the SQL Server dialect, so a statement that runs
     * on SQL Server can still fail here.
     */
    static final String OPTIONS = ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE";
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Pattern NAMED = Pattern.compile(":([A-Za-z][\\w.]*)");

    final Connection conn;
    private final Server tcp;

    /** Loads the script ("{ConnectionUrl}" in it becomes baseUrl) and opens the TCP server on port. */
    Db(String script, String baseUrl, int port) throws Exception {
        // The data lives only in memory: DB_CLOSE_DELAY=-1 keeps it for the life of the JVM, and
        // SHUTDOWN in close() drops it, so unlike SQL Server nothing persists between runs.
        conn = DriverManager.getConnection("jdbc:h2:mem:shbx" + OPTIONS + ";DB_CLOSE_DELAY=-1", "sa", "sa");
        try (Statement s = conn.createStatement()) {
            s.execute("CREATE SCHEMA IF NOT EXISTS dbo");
            s.execute("SET SCHEMA dbo");
            RunScript.execute(conn, new StringReader(Files.readString(Path.of(script)).replace("{ConnectionUrl}", baseUrl)));
            // The app also names tables without [dbo]: its sessions start in PUBLIC, where each table gets a synonym.
            for (Map<String, Object> t : rows("SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'dbo'")) {
                s.execute("CREATE SYNONYM PUBLIC.\"" + t.get("TABLE_NAME") + "\" FOR dbo.\"" + t.get("TABLE_NAME") + "\"");
            }
            s.execute("CREATE TRIGGER todo_push AFTER INSERT ON dbo.WfTodo FOR EACH ROW CALL 'standin.Outside$Push'");
        }
        tcp = Server.createTcpServer("-tcpPort", String.valueOf(port)).start();
    }

    void close() {
        tcp.stop();
        try (Statement s = conn.createStatement()) {
            s.execute("SHUTDOWN");
        } catch (SQLException e) {
            // already closed
        }
    }

    synchronized List<Map<String, Object>> rows(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = prepare(conn, sql, args); ResultSet rs = ps.executeQuery()) {
            return read(rs);
        }
    }

    Map<String, Object> one(String sql, Object... args) throws SQLException {
        List<Map<String, Object>> r = rows(sql, args);
        return r.isEmpty() ? null : r.get(0);
    }

    synchronized int update(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = prepare(conn, sql, args)) {
            return ps.executeUpdate();
        }
    }

    long nextId(String table, String column) throws SQLException {
        return ((Number) one("SELECT COALESCE(MAX(" + column + "), 0) + 1 AS n FROM " + table).get("n")).longValue();
    }

    /** Inserts the values whose keys are columns of the table (the rest, e.g. nested lists, are left out). */
    void insert(String table, Map<String, Object> values) throws SQLException {
        Set<String> columns = new HashSet<>();
        synchronized (this) {
            try (Statement s = conn.createStatement(); ResultSet rs = s.executeQuery("SELECT * FROM " + table + " WHERE 1 = 0")) {
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) columns.add(rs.getMetaData().getColumnName(i).toLowerCase());
            }
        }
        List<String> names = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        values.forEach((k, v) -> {
            if (v != null && columns.contains(k.toLowerCase())) {
                names.add(k);
                args.add(v);
            }
        });
        update("INSERT INTO " + table + " (" + String.join(", ", names) + ") VALUES (" + "?, ".repeat(names.size() - 1) + "?)", args.toArray());
    }

    static PreparedStatement prepare(Connection c, String sql, Object... args) throws SQLException {
        PreparedStatement ps = c.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
        return ps;
    }

    /** Rows as maps of column label to JSON-ready value (dates as yyyy-MM-dd'T'HH:mm:ss). */
    static List<Map<String, Object>> read(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        List<Map<String, Object>> out = new ArrayList<>();
        while (rs.next()) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (int i = 1; i <= md.getColumnCount(); i++) row.put(md.getColumnLabel(i), value(rs.getObject(i)));
            out.add(row);
        }
        return out;
    }

    static Object value(Object v) throws SQLException {
        if (v instanceof Timestamp) return ((Timestamp) v).toLocalDateTime().format(ISO);
        if (v instanceof java.sql.Date) return ((java.sql.Date) v).toLocalDate().atStartOfDay().format(ISO);
        if (v instanceof Clob) return ((Clob) v).getSubString(1, (int) ((Clob) v).length());
        if (v instanceof BigDecimal) return new BigDecimal(((BigDecimal) v).stripTrailingZeros().toPlainString());
        return v;
    }

    /** A label "a.b" becomes the field b of a nested object a (e.g. category.categoryName). */
    static Map<String, Object> nest(Map<String, Object> row) {
        Map<String, Object> out = new LinkedHashMap<>();
        row.forEach((k, v) -> {
            Map<String, Object> m = out;
            String[] parts = k.split("\\.");
            for (int i = 0; i < parts.length - 1; i++) {
                @SuppressWarnings("unchecked")
                Map<String, Object> sub = (Map<String, Object>) m.computeIfAbsent(parts[i], x -> new LinkedHashMap<String, Object>());
                m = sub;
            }
            m.put(parts[parts.length - 1], v);
        });
        return out;
    }

    /** Replaces each :name in sql with ? and adds that value of vals to args. */
    static String bind(String sql, Map<String, Object> vals, List<Object> args) {
        Matcher m = NAMED.matcher(sql);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            args.add(vals.get(m.group(1)));
            m.appendReplacement(sb, "?");
        }
        return m.appendTail(sb).toString();
    }

    static Timestamp now() {
        return Timestamp.valueOf(LocalDateTime.now().withNano(0));
    }
}
