package com.jallalor.bratavex.unit.social;

/**
 * 微博上传监听器
 */
public interface WeiboUploadListener {
	
	/**
	 * 微博上传成功的回调
	 */
	public void onUploadSuccess();
	
	/**
	 * 微博上传失败的回调
	 */
	public void onUploadFailure();
	
}
