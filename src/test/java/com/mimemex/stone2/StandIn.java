package com.mimemex.stone2;

import com.mimemex.stone2.service.MqttService;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.PublicIPAddressUtil;
import com.mimemex.stone2.util.Sendsms;

import standin.CompanyServer;

/** Starts the stand-in server (stubs/server) once per JVM on free ports and points the app's settings at it. */
public final class StandIn {

    public static CompanyServer server;

    public static void start() throws Exception {
        String ports = System.getProperty("standin.ports");
        if (ports == null) {
            server = CompanyServer.start("stubs/server/data.sql", 0, 0, 0, 0);
            ports = server.httpPort() + "," + server.dbPort() + "," + server.mqttPort() + "," + server.ftpPort();
            System.setProperty("standin.ports", ports);
        }
        String[] port = ports.split(",");
        GlobalVars.ConnectionUrl = "http://127.0.0.1:" + port[0] + "/";
        GlobalVars.jiekou_url = GlobalVars.ConnectionUrl + "sqlapi?sql=";
        GlobalVars.dbURL = GlobalVars.dbURL.replaceFirst(":\\d+/", ":" + port[1] + "/");
        MqttService.port = Integer.parseInt(port[2]);
        Sendsms.Url = GlobalVars.ConnectionUrl + "sms/webservice/sms.php?method=Submit";
        PublicIPAddressUtil.IP_URL = GlobalVars.ConnectionUrl + "ip";
    }
}
