package com.nordaren.core.sysInterface;

import com.nordaren.core.view.decoderView.IXmGlView;

/**
 * Adds local file and JPG playback to capture, stream interception and security password handling.
 * Files and JPGs have separate play, stop, check and security-type methods, and separate playing
 * flags.
 */
public interface IXmFilePlayCtrl extends INordaRenCaptureCtrl, IXmIntercepter, IXmSecurityPlayCtrl {

	/**
	 * 播放文件
	 *
	 * @param view
	 * @param fileName
	 * @return
	 */
	int playFile(IXmGlView view, String fileName);

	/**
	 * 播放截屏的图片
	 *
	 * @param view
	 * @param fileName
	 * @return
	 */
	int playJpg(IXmGlView view, String fileName);

	/**
	 * Returns an int code, unlike the boolean results of the stop and playing methods.
	 */
	int checkJpg(String fileName);

	int checkSecurityFile(String filename);

	/***
	 * 获取文件的安全性类型
	 *
	 * @param filename
	 * @return
	 */
	int getFileSecurityType(String filename);

	int getJpgSecurityType(String jpgName);

	/**
	 * 停止播放加密文件，关闭session
	 *
	 * @param ssid
	 * @return
	 */
	boolean stopFile(int ssid);

	/**
	 * 停止播放图片
	 *
	 * @param ssid
	 * @return
	 */
	boolean stopJpg(int ssid);

	/**
	 * 判断是否正在读取加密文件
	 *
	 * @return
	 */
	boolean isFileplaying();

	boolean isJpgPlaying();

	/**
	 * 读取加密文件
	 *
	 * @param filePath
	 * @param securityPsw
	 * @return
	 */
	boolean startDecryptionFile(String filePath, String securityPsw);


	/**
	 * 判断是否正在解密文件
	 *
	 * @return
	 */
	boolean isDecrypting();


	/**
	 * 停止读取加密文件
	 *
	 * @return
	 */

	boolean finishDecryptionFile();


	/**
	 * 注册监听器，用于监听local play文件播放状态
	 *
	 * @param fileReadListener
	 */
	void registerFileReadListener(OnXmFileReadListener fileReadListener);

	/**
	 * 解注册监听器，用于监听local play文件播放状态
	 *
	 * @param fileReadListener
	 */
	void unregisterFileReadListener(OnXmFileReadListener fileReadListener);

	boolean pause();

	boolean resume();

	void registerOnJpgDecodedListener(OnJpgDecodedListener onJpgDecodedListener);

	void unregisterOnJpgDecodedListener(OnJpgDecodedListener onJpgDecodedListener);

}
