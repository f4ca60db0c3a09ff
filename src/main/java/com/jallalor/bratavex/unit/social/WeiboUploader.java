/*
 * Posts a status with an image to the Weibo statuses/upload endpoint and reports the outcome
 * through a WeiboUploadListener. shareToWeibo returns silently when imgPath is empty and reports
 * failure at once when the network is down. Otherwise it starts a WeiboUploadThread, which calls
 * the static upload on that thread, so those results reach the listener off the caller's thread.
 * upload builds a multipart body by hand and re-encodes the image. setListener must come first,
 * because every path past the empty-path check calls the listener.
 */
package com.jallalor.bratavex.unit.social;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.jallalor.bratavex.net.HttpUtil;
import com.jallalor.moboeb.util.ServerBase;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 上传图片到新浪微博
 */
public final class WeiboUploader {
	
	/**
	 * Built from the first caller's application context; contexts passed later are ignored.
	 */
	public static WeiboUploader instance = null;
	
	private String statusText;
	private String imagePath;
	private String imageUrl;
	private Context context = null;
	
	private int retryCount = 0;
	private int maxRetries = 0 ;
	
	
	private WeiboUploader(Context context) {
		this.context = context.getApplicationContext();
	}

	public static WeiboUploader getInstance(Context context) {
		if (null == instance) {
			instance = new WeiboUploader(context);
		}

		return instance;
	}
	
	WeiboUploadListener listener;
	public void setListener(WeiboUploadListener listener) {
		this.listener = listener;
		
	}
	
	public void shareToWeibo(String str, String imgPath, String imgUrl) {
		this.statusText = str;
		this.imagePath = imgPath;
		this.imageUrl = imgUrl;
		// imgPath only decides whether to upload; the image actually sent is downloaded from
		// imgUrl.
		if (TextUtils.isEmpty(imgPath)) {
			return;
		} else {
			WeiboUploadThread uploadThread = new WeiboUploadThread(WeiboUploader.this,
					context, statusText, imageUrl);
			
			if (!HttpUtil.isNetworkAvailable(context)) {
				listener.onUploadFailure();
			} else {
				uploadThread.start();
			}
		}
	}
	
	static void upload(WeiboUploader uploader, String accessToken, String statusText, String imgUrl) {
		// BOUNDARY must match the Content-Type header set below. Each part opens with "--" plus
		// BOUNDARY, and the body ends with that plus "--".
		String BOUNDARY = "---------------------------7d4a6d158c9";
		String MPboundary = "--" + BOUNDARY;
		String endBoundary = MPboundary + "--\r\n";
		OutputStream os = null;
		InputStream imageStream = null;
		InputStream inputStream = null;
		try {
			URL url = new URL(ServerBase.resolve("https://upload.api.weibo.com/2/statuses/upload.json"));
			HttpURLConnection head = (HttpURLConnection) url.openConnection();
			// A timeout throws, and the catch below reports it as a failure.
			head.setConnectTimeout(5000);
			head.setReadTimeout(5000);
			head.setRequestMethod("POST");
			head.setDoOutput(true);
			head.setDoInput(true);
			head.setUseCaches(false);
			StringBuffer postBuffer = new StringBuffer();
			//access_token
			postBuffer.append("--").append(BOUNDARY).append("\r\n")
					  .append("Content-Disposition: form-data; name=\"access_token\"\r\n\r\n")
					  .append(accessToken+"\r\n");
			//title
			postBuffer.append("--").append(BOUNDARY).append("\r\n")
					  .append("Content-Disposition: form-data; name=\"status\"\r\n\r\n")
					  .append(statusText+"\r\n");
			//image input
			postBuffer.append("--").append(BOUNDARY).append("\r\n")
					  .append("Content-Disposition: form-data; name=\"pic\";filename=\""+imgUrl+"\"\r\n")
					  .append("Content-Type:image/*\r\n\r\n");
			byte temp1[] = postBuffer.toString().getBytes("utf-8");
			byte temp4[] = ("\r\n"+ endBoundary).getBytes();
			//header
			head.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			head.setRequestProperty("connection", "keep-alive");
			os = head.getOutputStream();
			os.write(temp1);
			Bitmap bitmap;
			// The image is downloaded, decoded and re-encoded as JPEG at quality 100. If decoding
			// fails the Bitmap is null, compress throws, and the catch reports failure.
			try (InputStream imgIn = new URL(imgUrl).openStream()) {
				bitmap = BitmapFactory.decodeStream(imgIn);
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			imageStream = new ByteArrayInputStream(baos.toByteArray());
			byte buf[] = new byte[1024];
			int len;
			while ((len = imageStream.read(buf, 0, 1024)) > 0) {
				os.write(buf, 0, len);
			}
			//imgage end boundary
			os.write(temp4);
			os.flush();
			
			// getResponseCode sends the request. A non-200 reply is read from the error stream,
			// and if that stream is null the reader throws into the catch.
			int responseCode = head.getResponseCode();
			if (200 == responseCode) {
				inputStream = head.getInputStream();
			} else {
				inputStream = head.getErrorStream();
			}
			BufferedReader reader = new BufferedReader
					(new InputStreamReader(inputStream, "utf-8"));
			// Only the first response line is checked, by substring. It must contain all of
			// created_at, id and user to count as success, so any other reply or an empty body
			// reports failure.
			String line = reader.readLine();
			//分享成功
			if (null != line) {
				if (line.contains("created_at") && line.contains("id")
						&& line.contains("user")) {
					uploader.listener.onUploadSuccess();
				} else {
					//分享失败 
					uploader.listener.onUploadFailure();
				}
			} else {
				uploader.listener.onUploadFailure();
			}
		} catch (Exception e) {
			uploader.listener.onUploadFailure();
		} finally {
			if (null != inputStream) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (null != imageStream) {
				try {
					imageStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (null != os) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
