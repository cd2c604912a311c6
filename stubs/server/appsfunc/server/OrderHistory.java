// Stand-in for the back-end's order history (server.md §3): the customer's counts, the three
// history lists, one order's page and cancelling, over the shared orders map.
package appsfunc.server;

import static appsfunc.server.AppsFuncServer.first;
import static appsfunc.server.AppsFuncServer.nil;
import static appsfunc.server.AppsFuncServer.param;
import static appsfunc.server.AppsFuncServer.text;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import org.w3c.dom.Element;

class OrderHistory implements AppsFuncServer.Methods {
	/** Unfinished: confirmed, paid or shipped. */
	static final List<String> UNFINISHED = List.of("B", "P", "S");
	private final AppsFuncServer server;

	OrderHistory(AppsFuncServer server) {
		this.server = server;
	}

	@Override
	public String call(String method, Element req) {
		switch (method) {
		case "GetCustomerBrief": {
			String token = param(req, "custmerToken");
			return "<" + method + "Result>" + unfinished(token).size() + ";" + inMonth(token, true).size() + ";"
					+ inMonth(token, false).size() + "</" + method + "Result>";
		}
		case "GetCustomerOrderUnFinish":
			param(req, "langID");
			return server.list(method, unfinished(param(req, "customerToken")), "Order", n -> true);
		case "GetCustomerOrdersInMonth":
			param(req, "langID");
			return server.list(method, inMonth(param(req, "customerToken"), true), "Order", n -> true);
		case "GetCustomerOrdersMonthAgo":
			param(req, "langID");
			return server.list(method, inMonth(param(req, "customerToken"), false), "Order", n -> true);
		case "GetCustomerOrder": {
			param(req, "langID");
			Element o = owned(param(req, "orderID"), param(req, "customerToken"));
			return o == null ? nil(method) : server.xml(method + "Result", o, n -> true);
		}
		case "CancelCustomerOrder": {
			param(req, "langID");
			Element o = owned(param(req, "orderID"), param(req, "customerToken"));
			if (o == null) return nil(method);
			if (List.of("B", "I").contains(text(o, "StatusID"))) {
				first(o, "StatusID").setTextContent("C");
				first(o, "StatusName").setTextContent("已取消");
			}
			return server.xml(method + "Result", o, n -> true);
		}
		default:
			return null;
		}
	}

	/** The order if the token's customer owns it, else null. */
	private Element owned(String orderID, String token) {
		Element c = server.customer(token);
		Element o = server.orders.get(orderID);
		return c == null || o == null || !o.getAttribute("Owner").equals(text(c, "CustomerGuid")) ? null : o;
	}

	private List<Element> unfinished(String token) {
		return history(token, o -> UNFINISHED.contains(text(o, "StatusID")));
	}

	/** Created within the last 30 days (within true) or before them (within false). */
	private List<Element> inMonth(String token, boolean within) {
		LocalDateTime monthAgo = LocalDateTime.now().minusDays(30);
		return history(token, o -> created(o).isAfter(monthAgo) == within);
	}

	/** The customer's orders that keep accepts, drafts left out, newest first; none for an unknown token. */
	private List<Element> history(String token, Predicate<Element> keep) {
		Element c = server.customer(token);
		List<Element> out = new ArrayList<>();
		if (c == null) return out;
		for (Element o : server.orders.values())
			if (o.getAttribute("Owner").equals(text(c, "CustomerGuid")) && !"I".equals(text(o, "StatusID")) && keep.test(o))
				out.add(o);
		out.sort(Comparator.comparing(OrderHistory::created).reversed());
		return out;
	}

	/** CreateTime (ISO, as set on loading); an order without one was just made. */
	private static LocalDateTime created(Element o) {
		String t = text(o, "CreateTime");
		return t == null ? LocalDateTime.now() : LocalDateTime.parse(t);
	}
}
