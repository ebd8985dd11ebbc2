package com.nordaren.util.task;

/**
 * Classes wanting to be notified with the online result should implement the
 * interface.
 */
public interface NetResultListener
{
	/**
	 * onStart takes no argument. Success and failure each get their own NetResult subtype, so
	 * listeners need no casting.
	 */
	public void onStart();

	/**
	 * The call invoked when result was available
	 *
	 * @param result
	 *            The result of the request.
	 */
	public void onSuccess(NetResult.NetSuccess result);

	/**
	 * The call invoked when result was available
	 *
	 * @param error
	 *            The result of the request.
	 */
	public void onFailure(NetResult.NetError error);

}
