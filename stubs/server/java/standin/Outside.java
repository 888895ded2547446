// Stand-in for the outside services the app talks to besides the company server: the SMS gateway's
// message store (its HTTP face is in CompanyServer), the MQTT broker for push (moquette; a to-do added
// to WfTodo is pushed to "stone2/todo/<ownerID>" as AppMessagePO JSON) and the FTP server (Apache
// FtpServer, one user from settings, home = the files root's Upload folder).
package standin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import io.moquette.broker.Server;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

final class Outside {
    /** The broker the WfTodo trigger publishes to (H2 creates the trigger object by class name). */
    static volatile Server broker;

    /** Every SMS the gateway accepted: {mobile, content}. */
    final List<String[]> sms = new CopyOnWriteArrayList<>();
    private final Server mqtt = new Server();
    private final FtpServer ftp;

    Outside(int mqttPort, int ftpPort, Path ftpHome) throws Exception {
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(mqttPort));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        mqtt.startServer(p);
        broker = mqtt;

        FtpServerFactory f = new FtpServerFactory();
        ListenerFactory l = new ListenerFactory();
        l.setServerAddress("127.0.0.1");
        l.setPort(ftpPort);
        f.addListener("default", l.createListener());
        BaseUser u = new BaseUser();
        u.setName(System.getProperty("standin.ftp.user", "ftp"));
        u.setPassword(System.getProperty("standin.ftp.password", "ftp"));
        u.setHomeDirectory(ftpHome.toString());
        u.setAuthorities(List.of(new WritePermission()));
        f.getUserManager().save(u);
        ftp = f.createServer();
        ftp.start();
    }

    void stop() {
        broker = null;
        ftp.stop();
        mqtt.stopServer();
    }

    /** Pushes each new to-do to its owner: the AppMessagePO fields, messageType 1 for a notice, 0 for a to-do to act on. */
    public static class Push implements org.h2.api.Trigger {
        @Override
        public void fire(Connection c, Object[] oldRow, Object[] newRow) throws SQLException {
            Server b = broker;
            if (b == null) return;
            try (PreparedStatement ps = Db.prepare(c, "SELECT m.taskID AS messageID, m.taskName AS messageTitle,"
                    + " COALESCE(m.taskContent, m.taskName) AS messageContent, COALESCE(c.objName, w.moduleCode) AS entityName,"
                    + " w.caseID AS entityID, CASE WHEN w.isNotice THEN 1 ELSE 0 END AS messageType, 0 AS status, u.personID, m.ownerID"
                    + " FROM WfTodo w JOIN MyTask m ON m.taskID = w.taskID LEFT JOIN WfCase c ON c.procID = w.procID AND c.caseID = w.caseID"
                    + " LEFT JOIN SysUser u ON u.userID = m.ownerID WHERE w.taskID = ?", newRow[0]); ResultSet rs = ps.executeQuery()) {
                for (Map<String, Object> m : Db.read(rs)) {
                    Object owner = m.remove("ownerID");
                    byte[] json = CompanyServer.GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
                    b.internalPublish(MqttMessageBuilders.publish().topicName("stone2/todo/" + owner).retained(false)
                            .qos(MqttQoS.AT_LEAST_ONCE).payload(Unpooled.copiedBuffer(json)).build(), "standin");
                }
            }
        }
    }
}
