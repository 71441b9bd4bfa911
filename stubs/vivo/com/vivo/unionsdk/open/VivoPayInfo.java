// Stand-in for vivo's union SDK, which no registry serves: only what this adapter calls.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
	final String productName, productDesc, amount, sign, appId, orderNo, openId;

	public VivoPayInfo(String productName, String productDesc, String amount, String sign, String appId,
			String orderNo, String openId) {
		this.productName = productName;
		this.productDesc = productDesc;
		this.amount = amount;
		this.sign = sign;
		this.appId = appId;
		this.orderNo = orderNo;
		this.openId = openId;
	}
}
