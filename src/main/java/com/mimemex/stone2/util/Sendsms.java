/*
 * Sends a six-digit verification code by SMS through an HTTP form POST, reads the XML reply and
 * records each outcome in two database tables. PhoneCode stores the phone number and message text
 * in instance fields before posting, and insert_message reads those fields afterwards, so it must
 * run after PhoneCode on the same instance. The caller receives the code as a string when the
 * reply's code element is "2", otherwise the string "false".
 */
package com.mimemex.stone2.util;

import java.io.IOException;
import java.security.SecureRandom;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class Sendsms {
	public static String Url = "https://106.ihuyi.com/webservice/sms.php?method=Submit";//发送的http地址

	/**
	 * Set by PhoneCode and read later by insert_message when it writes the records.
	 */
	String phone;
	String content;
	public String PhoneCode(String phone){
		this.phone=phone;
		HttpClient client = new HttpClient();
		PostMethod method = new PostMethod(Url);
		// GBK is set on both the client and the request header so the Chinese body and its
		// declared charset agree.
		client.getParams().setContentCharset("GBK");
		method.setRequestHeader("ContentType", "application/x-www-form-urlencoded;charset=GBK");
		//生成六位随机验证码
		int verifyCode=new SecureRandom().nextInt(900000)+100000;

		// nextInt(900000) gives 0 to 899999, so adding 100000 keeps the code between 100000 and
		// 999999, always six digits.
		content = "您本次验证码为【"+verifyCode+"】，仅用于注册或登录，请勿告知他人。";

		NameValuePair[] data = {
				new NameValuePair("account", "YOUR_API_ID"), //APIID
				new NameValuePair("password", "YOUR_API_KEY"), //APIKEY
				new NameValuePair("mobile", phone), //手机号
				new NameValuePair("content", content) //短信内容
		};
		method.setRequestBody(data);
		try {
			client.executeMethod(method);
			String SubmitResult =method.getResponseBodyAsString();
			// The reply is parsed as XML, and the code, msg and smsid children of its root are
			// read; a missing element gives null, which fails the "2" test below.
			Document doc = DocumentHelper.parseText(SubmitResult);
			Element root = doc.getRootElement();
			String code = root.elementText("code");
			String msg = root.elementText("msg");
			String smsid = root.elementText("smsid");
			System.out.println(code);
			System.out.println(msg);
			System.out.println(smsid);
			if("2".equals(code)){
				System.out.println("短信提交成功");
				insert_message(code,"发送成功");
				return verifyCode+"";
			}else{
				insert_message(code,"发送失败");
			}
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		// Callers must compare the result against "false" rather than test for null.
		return "false";//false 发送失败
	}
	/**
	 * 添加短信短信记录
	 */
	protected void insert_message(String status ,String feedback)
	{
		//数据库添加短信记录
		ContentSQL contentSQL = new ContentSQL();
		contentSQL.InUpDe("INSERT INTO [" + GlobalVars.Tab_NAME + "].[dbo].[ShortMessage]  " +
				"([messageID],[mobile],[status],[sendTime],[feedbackError]) " +
				"values ((select Max(messageID)+1 as messageID from [" + GlobalVars.Tab_NAME + "].[dbo].[Message])," +
				"?," + status + ",getDate(),'" + feedback + "')", phone);

		contentSQL.InUpDe("INSERT INTO [" + GlobalVars.Tab_NAME + "].[dbo].[Message]  ([messageID],[messageTitle],[createDate])" +
				"values ((select Max(messageID)+1 as messageID from [" + GlobalVars.Tab_NAME + "].[dbo].[Message]),'" + content + "', getDate())");
	}
}
