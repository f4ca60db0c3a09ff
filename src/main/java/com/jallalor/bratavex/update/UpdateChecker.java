/*
 * Requests version data from the update endpoint with a fixed parameter set and parses the XML
 * reply through UpdateXmlHandler, keeping the result for getInfo. It is meant to be called from a
 * worker thread because the request runs inline.
 */
package com.jallalor.bratavex.update;

import android.content.Context;

import cn.psea.sdk.HttpManager;

import com.jallalor.moboeb.util.ServerBase;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 更新检测类，主要是实现xml的解析。
 * 
 */
public final class UpdateChecker {
	/**
	 * Starts as a default UpdateInfo, so getInfo never returns null even when checkUpdate fails.
	 */
	private UpdateInfo info = new UpdateInfo();

	/**
	 * @return the info
	 */
	public final UpdateInfo getInfo() {
		return info;
	}

	public final void checkUpdate(Context context, String pkg) {
		// LinkedHashMap keeps the parameters in insertion order for the request.
		final Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("pkg", pkg);
		params.put("epid", "YOUR_EPID");
		params.put("dev", "android_phone");
		params.put("app_key", "YOUR_APP_KEY");
		HttpManager manager = HttpManager.getInstance(context);
		UpdateXmlHandler xmlHandler = new UpdateXmlHandler();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		InputStream xmlInputStream = null;
		try {
			String result = manager.request(ServerBase.resolve("http://marketing.example/api/ckver"), params);
			// The response string is turned back into bytes with the default charset before being
			// handed to SAX.
			xmlInputStream = new ByteArrayInputStream(result.getBytes());
			SAXParser xmlParser = factory.newSAXParser();
			xmlParser.parse(xmlInputStream, xmlHandler);
			// Replaced only after a complete parse. Any exception, including one thrown inside the
			// handler, leaves the previous info in place.
			this.info = xmlHandler.getInfo();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (xmlInputStream != null) {
				try {
					xmlInputStream.close();
				} catch (Exception ignore) {
				}
			}
		}
	}
}
