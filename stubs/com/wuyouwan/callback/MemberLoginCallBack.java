/* Stand-in for the outside account and payment SDK, which no registry serves. */
package com.wuyouwan.callback;

public interface MemberLoginCallBack {
	void Canel();
	void Fail(String errCode);
	void Success(long MemberId, String tokens);
}
