/* Stand-in for the outside account and payment SDK, which no registry serves. */
package com.wuyouwan.callback;

public interface InitCallBack {
	void InitSuccess(int adComplete);
	void InitFail(int errCode);
}
