/* Stand-in for the outside account and payment SDK, which no registry serves. */
package com.wuyouwan.callback;

public interface HttpDataCallBack {
	void HttpSuccess(String result);
	void HttpFail(int errCode);
}
