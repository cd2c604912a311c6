// Stand-in for the account part of the app's back-end server (server.md §3): login by the MD5 that
// the app sends, registration, password reminder, WWS membership cards (login and binding), the
// customer's orders, points and balance ledgers, and the avatar upload.
package appsfunc.server;

import static appsfunc.server.AppsFuncServer.ZERO;
import static appsfunc.server.AppsFuncServer.add;
import static appsfunc.server.AppsFuncServer.children;
import static appsfunc.server.AppsFuncServer.daysAgo;
import static appsfunc.server.AppsFuncServer.nil;
import static appsfunc.server.AppsFuncServer.optional;
import static appsfunc.server.AppsFuncServer.param;
import static appsfunc.server.AppsFuncServer.result;
import static appsfunc.server.AppsFuncServer.set;
import static appsfunc.server.AppsFuncServer.text;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.w3c.dom.Element;

class Accounts implements AppsFuncServer.Methods {
	/** The card fields that a bound customer's profile carries, by their Customer element names. */
	static final List<String> CARD_FIELDS = List.of("WWSCard", "JoinDate", "JoinShopID", "WWSDiscount", "ExpiryDate",
			"BirthdayBegin", "BirthdayEnd", "BirthdayUsed");

	private final AppsFuncServer s;
	/** Card number → card (attributes Holder, Mobile, Owner = the bound CustomerGuid or ""). */
	private final Map<String, Element> cards = new LinkedHashMap<>();
	/** WWS token (issued by GetWWSToken) → card number. */
	private final Map<String, String> wwsTokens = new HashMap<>();
	/** Ledger entries (Point and Balance elements) with their owner in the attribute Owner. */
	private final List<Element> points, balances;
	/** CustomerGuid → the picture last uploaded. */
	private final Map<String, byte[]> photos = new HashMap<>();

	Accounts(AppsFuncServer server) {
		s = server;
		for (Element c : children(s.seeded("WWSCards").get(0))) cards.put(text(c, "WWSCard"), c);
		points = ledger("PointLedger");
		balances = ledger("BalanceLedger");
	}

	/** The picture last uploaded by the customer whose SmallIcon path this is, or null. */
	byte[] photo(String path) {
		for (Map.Entry<String, byte[]> p : photos.entrySet())
			if (path.startsWith("/img/customer/" + p.getKey() + "_")) return p.getValue();
		return null;
	}

	/** A seeded ledger, each entry dated from its attribute DaysAgo, newest first. */
	private List<Element> ledger(String name) {
		List<Element> out = children(s.seeded(name).get(0));
		for (Element e : out)
			add(e, "Date", daysAgo(e));
		out.sort(Comparator.comparing((Element e) -> text(e, "Date")).reversed());
		return out;
	}

	@Override
	public String call(String method, Element req) {
		switch (method) {
		case "GetCustomerToken": {
			String user = param(req, "userName").trim();
			Element c = byUserName(user);
			if (c == null || !md5(user + c.getAttribute("Password")).equalsIgnoreCase(param(req, "passMD5"))) return nil(method);
			return result(method, token(text(c, "CustomerGuid")));
		}
		case "CreateCustomer": {
			String user = param(req, "userName").trim(), password = param(req, "password").trim();
			if (user.isEmpty() || password.isEmpty()) throw new AppsFuncServer.Fault("userName and password are required");
			if (byUserName(user) != null) return result(method, "false");
			Element parent = s.seeded("Customers").get(0);
			Element c = parent.getOwnerDocument().createElementNS(null, "Customer");
			c.setAttribute("UserName", user);
			c.setAttribute("Password", password);
			c.setAttribute("Question", param(req, "question"));
			c.setAttribute("Answer", param(req, "answer"));
			String guid = UUID.randomUUID().toString();
			add(c, "CustomerGuid", guid);
			add(c, "NickName", user.split("@")[0]);
			add(c, "Mobile", param(req, "mobile"));
			add(c, "Birthday", "1900-01-01T00:00:00");
			add(c, "CustomerLevelName", "普通会员");
			for (String n : List.of("Discount", "MarkDownDiscount", "BackOrderDiscount", "Balance", "Point")) add(c, n, "0");
			add(c, "IsWWS", "false");
			parent.appendChild(c);
			s.customers.put(guid, c);
			return result(method, "true");
		}
		case "ForgotPassword": {
			Element c = byUserName(param(req, "emailAddress").trim());
			String mobile = param(req, "mobile").trim();
			return result(method, c != null && !mobile.isEmpty() && mobile.equals(text(c, "Mobile")) ? "0" : "-10");
		}
		case "GetWWSToken": {
			Element card = cards.get(param(req, "wwsNO").trim());
			if (card == null) return result(method, "1");
			if (!card.getAttribute("Holder").equalsIgnoreCase(param(req, "customerName").trim())
					|| !card.getAttribute("Mobile").equals(param(req, "mobile").trim()))
				return result(method, "2");
			String wwsToken = UUID.randomUUID().toString();
			wwsTokens.put(wwsToken, text(card, "WWSCard"));
			String owner = card.getAttribute("Owner");
			return result(method, owner.isEmpty() ? ZERO + ";" + wwsToken + ";Y" : token(owner) + ";" + wwsToken + ";N");
		}
		case "BindWWS": {
			Element c = s.customer(param(req, "customerToken"));
			String cardNo = wwsTokens.get(param(req, "wwsCustomerToken"));
			if (c == null || cardNo == null) return result(method, "-1");
			Element card = cards.get(cardNo);
			String guid = text(c, "CustomerGuid"), owner = card.getAttribute("Owner");
			boolean hasOther = "true".equals(text(c, "IsWWS")) && !cardNo.equals(text(c, "WWSCard"));
			if (!owner.isEmpty() && !owner.equals(guid) || hasOther) return result(method, "-2");
			card.setAttribute("Owner", guid);
			set(c, "IsWWS", "true");
			for (String n : CARD_FIELDS) set(c, n, text(card, n));
			return result(method, "0");
		}
		case "GetAllOrders": {
			param(req, "langID");
			return s.list(method, s.history(param(req, "customerToken"), o -> true), "Order", n -> true);
		}
		case "GetPoints":
			return s.list(method, owned(points, guid(param(req, "customerToken"))), "Point", n -> true);
		case "GetBalances":
			return s.list(method, owned(balances, guid(param(req, "customerToken"))), "Balance", n -> true);
		case "SaveMembershipInfoStr": {
			Element c = s.customers.get(param(req, "customerGuid"));
			if (c == null) throw new AppsFuncServer.Fault("Unknown customer");
			byte[] picture;
			try {
				picture = Base64.getMimeDecoder().decode(param(req, "imageStr"));
			} catch (IllegalArgumentException e) {
				throw new AppsFuncServer.Fault("imageStr is not Base64");
			}
			String guid = text(c, "CustomerGuid");
			photos.put(guid, picture);
			// The name changes with the picture, so a client that caches by address loads it anew.
			set(c, "SmallIcon", "/img/customer/" + guid + "_" + md5(picture) + ".jpg");
			String[][] fields = { { "familyname", "NickName" }, { "firstname", "FirstName" }, { "birthday", "Birthday" } };
			for (String[] f : fields) {
				String v = optional(req, f[0]);
				if (v != null) set(c, f[1], v);
			}
			return "";
		}
		default:
			return null;
		}
	}

	/** The customer with that user name (case-insensitive), or null. */
	private Element byUserName(String user) {
		for (Element c : s.customers.values()) if (c.getAttribute("UserName").equalsIgnoreCase(user)) return c;
		return null;
	}

	/** A new customer token for the customer. */
	private String token(String guid) {
		String t = UUID.randomUUID().toString();
		s.tokens.put(t, guid);
		return t;
	}

	/** The CustomerGuid of a token, or "" for the zero GUID and unknown tokens. */
	private String guid(String token) {
		Element c = s.customer(token);
		return c == null ? "" : text(c, "CustomerGuid");
	}

	private static List<Element> owned(List<Element> ledger, String guid) {
		List<Element> out = new ArrayList<>(ledger);
		out.removeIf(e -> !e.getAttribute("Owner").equals(guid));
		return out;
	}

	static String md5(String text) {
		return md5(text.getBytes(UTF_8));
	}

	static String md5(byte[] bytes) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
