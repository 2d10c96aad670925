// A stand-in for the operator's SMS billing service (短信计费服务的替身): always unpaid.
package billing;

/**
 * 运营商短信计费服务的替身（stand-in）：这里没有真正的计费服务，订单总是回答“未支付”。
 * 只有测试代码可以把 paid 设为 true，去走支付成功的分支。
 */
public class SmsBilling {
	/** 结果回调 */
	public interface Listener {
		void onResult(String payCode, boolean success);
	}

	/** 订单是否算作已支付：发布的替身总是 false */
	public static boolean paid = false;

	/** 下订单：在调用线程上立即回答 */
	public static void order(String payCode, Listener listener) {
		listener.onResult(payCode, paid);
	}
}
