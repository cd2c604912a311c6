// Stand-in for the back end's checkout and pay methods (server.md §3 PrepareOrderByOptions …
// IsVerify): drafts made from a device's cart, confirming them (which empties that cart), the
// Alipay order string signed here and its result checked, and the wap pay page under /wappay.
package appsfunc.server;

import static appsfunc.server.AppsFuncServer.ZERO;
import static appsfunc.server.AppsFuncServer.add;
import static appsfunc.server.AppsFuncServer.esc;
import static appsfunc.server.AppsFuncServer.first;
import static appsfunc.server.AppsFuncServer.nil;
import static appsfunc.server.AppsFuncServer.param;
import static appsfunc.server.AppsFuncServer.result;
import static appsfunc.server.AppsFuncServer.set;
import static appsfunc.server.AppsFuncServer.text;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.w3c.dom.Element;

class Checkout implements AppsFuncServer.Methods {
	/** The Alipay result as the pay SDK gives it: resultStatus={…};memo={…};result={<order string>}. */
	static final Pattern RESULT = Pattern.compile("resultStatus=\\{(\\d+)\\};memo=\\{.*?\\};result=\\{(.*)\\}", Pattern.DOTALL);
	static final Pattern SIGNED = Pattern.compile("(.*&out_trade_no=\"([^\"]*)\".*)&sign=\"([^\"]*)\"&sign_type=\"RSA\"", Pattern.DOTALL);

	private final AppsFuncServer server;
	private final BigDecimal shippingFee, freeOver;
	/** Pay method ID → its name (seed Checkout/Paymethod). */
	private final Map<String, String> paymethods = new LinkedHashMap<>();
	private final Element alipay;
	/** The key of the order strings' signs, new with every start. */
	private final SecretKeySpec key;
	/** Order ID → the sign that Sign last issued for it. */
	private final Map<String, String> signs = new HashMap<>();
	private int number;

	Checkout(AppsFuncServer server) {
		this.server = server;
		Element shipping = server.seeded("Shipping").get(0);
		shippingFee = new BigDecimal(shipping.getAttribute("Fee"));
		freeOver = new BigDecimal(shipping.getAttribute("FreeOver"));
		for (Element p : server.seeded("Paymethod")) paymethods.put(p.getAttribute("ID"), p.getAttribute("Name"));
		alipay = server.seeded("Alipay").get(0);
		byte[] secret = new byte[32];
		new SecureRandom().nextBytes(secret);
		key = new SecretKeySpec(secret, "HmacSHA256");
	}

	@Override
	public String call(String method, Element req) {
		switch (method) {
		case "PrepareOrderByOptions": {
			param(req, "langID");
			for (String n : List.of("points", "emoney", "cashBalance", "promotionKey")) param(req, n);
			Element o = prepare(server.customer(param(req, "customerToken")), param(req, "machineGuid"), param(req, "receiverGuid"),
					param(req, "remark"), param(req, "paymethodID"));
			return o == null ? nil(method) : server.xml(method + "Result", o, n -> true);
		}
		case "ConfirmOrder":
			confirm(req, null);
			return "";
		case "ConfirmOrderByPaymethod":
			confirm(req, param(req, "paymethod"));
			return "";
		case "Sign": {
			param(req, "langID");
			Element o = payable(param(req, "orderid"), param(req, "customerToken"));
			if (o == null) throw new AppsFuncServer.Fault("No such order to pay");
			return result(method, sign(o));
		}
		case "IsVerify":
			param(req, "langID");
			param(req, "machineGuid");
			return result(method, String.valueOf(verify(param(req, "str"), param(req, "customerToken"))));
		case "GetWapPayUrl": {
			param(req, "langID");
			String url = server.base + "/wappay?orderID=" + URLEncoder.encode(param(req, "orderID"), UTF_8) + "&token="
					+ URLEncoder.encode(param(req, "customerToken"), UTF_8);
			return result(method, url);
		}
		default:
			return null;
		}
	}

	/**
	 * Makes the draft of the customer's order from the device's cart, in place of the draft this
	 * customer had on this device (keeping its number); null without a customer or with an empty cart.
	 */
	private Element prepare(Element customer, String machine, String receiverGuid, String remark, String paymethod) {
		List<Element> lines = server.carts.getOrDefault(machine, List.of());
		if (customer == null || lines.isEmpty()) return null;
		String name = paymethods.get(paymethod);
		if (name == null) throw new AppsFuncServer.Fault("Unknown pay method " + paymethod);
		String guid = text(customer, "CustomerGuid");
		String id = null;
		for (Element d : server.orders.values())
			if (guid.equals(d.getAttribute("Owner")) && machine.equals(d.getAttribute("Machine")) && "I".equals(text(d, "StatusID")))
				id = text(d, "ID");
		if (id == null) id = newNumber();
		Element o = server.seeded("Orders").get(0).getOwnerDocument().createElementNS(null, "Order");
		o.setAttribute("Owner", guid);
		o.setAttribute("Machine", machine);
		add(o, "ID", id);
		add(o, "CustomerGuid", guid);
		add(o, "StatusID", "I");
		add(o, "StatusName", "待确认");
		add(o, "OrderType", "0");
		add(o, "Cfrom", "ANDROID");
		add(o, "CfromDesc", "安卓客户端");
		add(o, "CreateTime", LocalDateTime.now().withNano(0).toString());
		Element r = server.addressBook.receiver(guid, receiverGuid);
		if (r == null) r = server.addressBook.defaultReceiver(guid);
		add(o, "ReceiverGuid", r == null ? ZERO : text(r, "ReceiverGuid"));
		if (r != null) {
			copy(r, "DisplayName", o, "ReceiverName");
			copy(r, "Mobile", o, "Mobile");
			copy(r, "DisplayAddress", o, "Address");
			copy(r, "PostCode", o, "PostCode");
			copy(r, "TelHome", o, "TelHome");
		}
		add(o, "PaymentID", paymethod);
		add(o, "PaymentName", name);
		if (!remark.isEmpty()) add(o, "Remark", remark);
		BigDecimal goods = BigDecimal.ZERO;
		int qty = 0;
		Element details = add(o, "OrderDetails", null);
		for (Element line : lines) {
			Element d = add(details, "OrderDetail", null);
			Element sku = add(d, "Sku", null);
			for (String n : List.of("SkuID", "StyleID", "ColorID", "SizeID", "DisplayName", "SmallIcon", "LargeIcon"))
				copy(first(line, "Sku"), n, sku, n);
			for (String n : List.of("SkuID", "GoodsType", "Qty", "NewPrice", "FinialPrice", "SubTotalAmount")) copy(line, n, d, n);
			for (String n : List.of("UnitPoint", "SubTotalPoint", "SubTotalPantStick")) add(d, n, "0");
			goods = goods.add(new BigDecimal(text(line, "SubTotalAmount")));
			qty += Integer.parseInt(text(line, "Qty"));
		}
		Element code = server.cartMethods.promotions.get(machine);
		BigDecimal coupon = code != null && goods.compareTo(new BigDecimal(code.getAttribute("MinAmount"))) >= 0
				? new BigDecimal(code.getAttribute("AmountOff")) : BigDecimal.ZERO;
		BigDecimal fee = goods.compareTo(freeOver) >= 0 ? BigDecimal.ZERO : shippingFee;
		add(o, "GoodsAmount", money(goods));
		add(o, "CashCoupon", money(coupon));
		add(o, "ShippingFee", money(fee));
		add(o, "TotalAmount", money(goods.add(fee).subtract(coupon)));
		add(o, "TotalQty", String.valueOf(qty));
		add(o, "TotalPoints", "0");
		server.orders.put(id, o);
		return o;
	}

	/** An order number that no order has yet: A, the date (yyMMdd), a running number. */
	private String newNumber() {
		String id;
		do id = "A" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyMMdd")) + String.format("%04d", ++number);
		while (server.orders.containsKey(id));
		return id;
	}

	/**
	 * Confirms the customer's draft (I → B) with the remark, and the pay method when one is given,
	 * then empties the device's cart and drops its promotion code. An order that a racing IsVerify
	 * has already marked paid keeps its status.
	 */
	private void confirm(Element req, String paymethod) {
		String machine = param(req, "machineGuid"), remark = param(req, "remark");
		Element o = server.order(param(req, "orderID"), param(req, "customerToken"));
		String status = o == null ? null : text(o, "StatusID");
		if (!"I".equals(status) && !(paymethod != null && "P".equals(status))) throw new AppsFuncServer.Fault("No draft order to confirm");
		if (paymethod != null) {
			String name = paymethods.get(paymethod);
			if (name == null) throw new AppsFuncServer.Fault("Unknown pay method " + paymethod);
			set(o, "PaymentID", paymethod);
			set(o, "PaymentName", name);
		}
		if (status.equals("I")) {
			set(o, "StatusID", "B");
			set(o, "StatusName", paymethod == null ? "已确认" : "待付款");
		}
		set(o, "Remark", remark);
		set(o, "ConfirmTime", LocalDateTime.now().withNano(0).toString());
		server.carts.remove(machine);
		server.cartMethods.promotions.remove(machine);
	}

	/** The owned order while it can still be paid (a draft or confirmed), else null. */
	private Element payable(String orderID, String token) {
		Element o = server.order(orderID, token);
		return o != null && List.of("I", "B").contains(text(o, "StatusID")) ? o : null;
	}

	/** The Alipay order string of the order, signed with this server's key; the sign is remembered. */
	private String sign(Element o) {
		String content = "partner=\"" + alipay.getAttribute("Partner") + "\"&seller=\"" + alipay.getAttribute("Seller")
				+ "\"&out_trade_no=\"" + text(o, "ID") + "\"&subject=\"" + text(first(first(first(o, "OrderDetails"), "OrderDetail"), "Sku"), "DisplayName")
				+ (first(o, "OrderDetails").getChildNodes().getLength() > 1 ? "等" : "") + "\"&body=\"订单" + text(o, "ID") + "，共"
				+ text(o, "TotalQty") + "件\"&total_fee=\"" + text(o, "TotalAmount") + "\"&notify_url=\"" + alipay.getAttribute("NotifyUrl") + "\"";
		String sign = hmac(content);
		signs.put(text(o, "ID"), sign);
		return content + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
	}

	/**
	 * 0 when the result parses, its order string carries the sign issued for it (and unchanged)
	 * and the order is the token's customer's; status 9000 then marks the order paid. Else 1.
	 */
	private int verify(String str, String token) {
		Matcher m = RESULT.matcher(str);
		if (!m.matches()) return 1;
		Matcher s = SIGNED.matcher(m.group(2));
		if (!s.matches()) return 1;
		String orderID = s.group(2), sign = s.group(3);
		Element o = server.order(orderID, token);
		if (o == null || !sign.equals(signs.get(orderID)) || !sign.equals(hmac(s.group(1)))) return 1;
		if (m.group(1).equals("9000")) pay(o);
		return 0;
	}

	/** Marks a draft or confirmed order paid; false when it is in another status. */
	private boolean pay(Element o) {
		if (!List.of("I", "B").contains(text(o, "StatusID"))) return false;
		set(o, "StatusID", "P");
		set(o, "StatusName", "已付款");
		set(o, "PaymentTime", LocalDateTime.now().withNano(0).toString());
		return true;
	}

	/**
	 * The wap pay pages: GET /wappay?orderID=…&token=… shows the order with a pay button, which
	 * posts to /wappay/pay?… and marks the order paid. Returns the HTML; runs under the server's lock.
	 */
	String wapPage(String path, String query) {
		Map<String, String> q = new HashMap<>();
		if (query != null)
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
			}
		String orderID = q.getOrDefault("orderID", ""), token = q.getOrDefault("token", "");
		Element o = server.order(orderID, token);
		StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付宝网页支付</title></head><body>");
		if (o == null) return h.append("<p>找不到订单 ").append(html(orderID)).append("</p></body></html>").toString();
		h.append("<p>订单编号：").append(html(orderID)).append("</p><p>应付金额：￥").append(text(o, "TotalAmount")).append("</p>");
		if (path.equals("/wappay/pay")) {
			if (pay(o)) return h.append("<p>支付成功</p></body></html>").toString();
		} else if (payable(orderID, token) != null) {
			String action = "/wappay/pay?orderID=" + URLEncoder.encode(orderID, UTF_8) + "&token=" + URLEncoder.encode(token, UTF_8);
			return h.append("<form method=\"post\" action=\"").append(html(action)).append("\"><button type=\"submit\">确认付款</button></form></body></html>").toString();
		}
		return h.append("<p>订单状态：").append(html(text(o, "StatusName"))).append("，无需付款</p></body></html>").toString();
	}

	private String hmac(String content) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(key);
			return Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String html(String s) {
		return esc(s).replace("\"", "&quot;");
	}

	private static String money(BigDecimal amount) {
		return amount.setScale(2).toPlainString();
	}

	private static void copy(Element from, String name, Element to, String as) {
		String t = text(from, name);
		if (t != null && !t.isEmpty()) add(to, as, t);
	}
}
