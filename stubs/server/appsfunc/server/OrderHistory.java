// Stand-in for the back-end's order history (server.md §3): the customer's counts, the three
// history lists, one order's page and cancelling, over the shared orders map.
package appsfunc.server;

import static appsfunc.server.AppsFuncServer.first;
import static appsfunc.server.AppsFuncServer.nil;
import static appsfunc.server.AppsFuncServer.param;
import static appsfunc.server.AppsFuncServer.result;
import static appsfunc.server.AppsFuncServer.text;

import java.time.LocalDateTime;
import java.util.List;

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
			return result(method, unfinished(token).size() + ";" + inMonth(token, true).size() + ";" + inMonth(token, false).size());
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
			Element o = server.order(param(req, "orderID"), param(req, "customerToken"));
			return o == null ? nil(method) : server.xml(method + "Result", o, n -> true);
		}
		case "CancelCustomerOrder": {
			param(req, "langID");
			Element o = server.order(param(req, "orderID"), param(req, "customerToken"));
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

	private List<Element> unfinished(String token) {
		return server.history(token, o -> UNFINISHED.contains(text(o, "StatusID")));
	}

	/** Created within the last 30 days (within true) or before them (within false). */
	private List<Element> inMonth(String token, boolean within) {
		LocalDateTime monthAgo = LocalDateTime.now().minusDays(30);
		return server.history(token, o -> AppsFuncServer.created(o).isAfter(monthAgo) == within);
	}
}
