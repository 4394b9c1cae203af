/* Stand-in for the outside account and payment SDK, which no registry serves. */
package com.wuyouwan.callback;

import com.wuyouwan.entity.PayOrderModel;

public interface MemberPayCallBack {
	void PaySuccess(PayOrderModel pEntity);
}
