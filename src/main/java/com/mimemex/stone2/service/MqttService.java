/*
 * Keeps one MQTT connection for the signed-in user and turns each incoming message into a stored
 * record, a system notification and a broadcast. actionStart passes the user id in the start
 * intent, and onStartCommand connects on a new thread. connect is synchronized and drops any live
 * client before building a new one, so only the latest start stays subscribed. Each payload is
 * read as UTF-8 JSON into AppMessagePO and handed to showMessage with the user id captured at
 * connect time.
 */
package com.mimemex.stone2.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.mimemex.stone2.PO.AppMessagePO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.sql.DataHelper;
import com.mimemex.stone2.util.GlobalVars;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * 推送：连接 MQTT 服务器 tcp://MQTT_BROKER_TEST:port，订阅用户的主题 TOPIC_PREFIX + userID。
 * 每条消息是一个 AppMessagePO 的 JSON：messageID 为待办的 taskID，entityName 为对象名
 * （Quote 等，同 GlobalVars.objList），entityID 为单据的 caseID，messageTitle、messageContent
 * 为通知的标题和内容，messageType 为 1 表示知会（isNotice）。
 * 收到后存入 AppMessage，发通知（id 为 messageID），并广播刷新“我的”界面。
 */
public class MqttService extends Service {
	public static final String TOPIC_PREFIX = "stone2/todo/";
	public static String MQTT_BROKER_TEST = "127.0.0.1";
	public static int port = 1883;
	private static final String CHANNEL_ID = "todo";
	// 对象名和“我的”界面的推送序号，一一对应
	private static final String[] OBJ_NAMES = { GlobalVars.objList.objQuote, GlobalVars.objList.objDesignContract,
			GlobalVars.objList.objConstructContract, GlobalVars.objList.objContractAmend,
			GlobalVars.objList.objFinalAcceptance, GlobalVars.objList.objFinalAppraisal };
	/**
	 * Parallel to OBJ_NAMES: entry i is the push index for OBJ_NAMES[i], so the two arrays must
	 * keep the same length and order.
	 */
	private static final int[] MSG_INDEXES = { 2, 3, 4, 5, 9, 11 };
	private MqttClient client;

	/**
	 * 启动推送；userId 为空时只断开原来的连接
	 */
	public static void actionStart(Context context, String userId) {
		Intent intent = new Intent(context, MqttService.class);
		intent.putExtra("userId", userId);
		context.startService(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final String userId = intent.getStringExtra("userId");
		new Thread(new Runnable() {
			@Override
			public void run() {
				connect(userId);
			}
		}).start();
		// Asks the system to restart the service with the last intent if it is killed, which
		// reconnects the same user.
		return START_REDELIVER_INTENT;
	}

	private synchronized void connect(String userId) {
		try {
			if (client != null && client.isConnected()) {
				client.disconnect();
			}
			if (userId.length() == 0) {
				return;
			}
			final Long userID = Long.valueOf(userId);
			client = new MqttClient("tcp://" + MQTT_BROKER_TEST + ":" + port, MqttClient.generateClientId(),
					new MemoryPersistence());
			client.setCallback(new MqttCallback() {
				@Override
				public void connectionLost(Throwable cause) {
				}

				@Override
				public void messageArrived(String topic, MqttMessage message) throws Exception {
					showMessage(userID, new Gson().fromJson(new String(message.getPayload(), "UTF-8"), AppMessagePO.class));
				}

				@Override
				public void deliveryComplete(IMqttDeliveryToken token) {
				}
			});
			client.connect();
			// QoS 1 asks the broker for at-least-once delivery, so a message may arrive more than
			// once.
			client.subscribe(TOPIC_PREFIX + userId, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showMessage(Long userID, AppMessagePO po) {
		String objName = po.getEntityName();
		int index = 0;
		// Names not in OBJ_NAMES keep index 0; FinalAcceptance, for example, is OBJ_NAMES[4] and
		// maps to 9.
		for (int i = 0; i < OBJ_NAMES.length; i++) {
			if (OBJ_NAMES[i].equals(objName)) {
				index = MSG_INDEXES[i];
				break;
			}
		}
		new DataHelper(getApplicationContext()).insertAppMessage(userID, objName, po.getEntityID(),
				po.getMessageID(), true, po.getMessageType() == 1);

		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Channels exist only from Android O on; creating one again with the same id does not
		// change an existing channel's importance.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "待办消息",
					NotificationManager.IMPORTANCE_DEFAULT));
		}
		// The notification id is the task id, so a second message for the same task replaces the
		// first notification.
		manager.notify(po.getMessageID().intValue(), new NotificationCompat.Builder(this, CHANNEL_ID)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setContentTitle(po.getMessageTitle())
				.setContentText(po.getMessageContent())
				.setAutoCancel(true)
				.build());

		// The receiver gets the push index, the object name and the case id as an int.
		Intent intent = new Intent("com.mimemex.mqtt.refresh.mine.view");
		intent.putExtra("mqttmsgindex", index);
		intent.putExtra("mqttmsgobjname", objName);
		intent.putExtra("mqttmsgpbjID", po.getEntityID().intValue());
		sendBroadcast(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
