package com.nordaren.core.sysInterface;

/**
 * Extended by both camera controls. isPlaying covers fewer states than isPlayProcessing.
 */
public interface INordaRenCtrl extends IXmPlayerCtrl {
	/**
	 * 判断是否处在播放状态，这个状态包含准备状态与开始工作状态
	 * @return
	 */
	boolean isPlayProcessing();



	/**
	 * 判断是不是播放中
	 *
	 * @return
	 */
	boolean isPlaying();




	/**
	 * 添加安全要求监听器
	 * @param listener
	 * @return true 设置成功  不合法 失败
	 */
	boolean  xmAddSecurityListener(OnSecurityListener listener);

	/**
	 * 移除监听器
	 * @param listener
	 * @return
	 */
	boolean xmRemoveSecurityListener(OnSecurityListener listener);


	/**
	 * 停止播放
	 *
	 * @param id
	 * @return true/false
	 */
	boolean xmStop(int id);
}
