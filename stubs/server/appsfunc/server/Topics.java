// Stand-in for the app's back-end server: the review and question methods (server.md §3). Posts
// go into the style's topic lists of the seed, newest first, where GetTopicByStyle reads them.
package appsfunc.server;

import static appsfunc.server.AppsFuncServer.*;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import org.w3c.dom.Element;

class Topics implements AppsFuncServer.Methods {
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

	private final AppsFuncServer server;

	Topics(AppsFuncServer server) {
		this.server = server;
	}

	@Override
	public String call(String method, Element req) {
		switch (method) {
		case "CheckCustomerBuy": {
			Element c = server.customer(param(req, "customerToken"));
			return result(method, String.valueOf(c != null && bought(text(c, "CustomerGuid"), param(req, "style"))));
		}
		case "PostToppicByStyle": {
			Element c = server.customer(param(req, "customerToken"));
			Element style = server.style(param(req, "style"));
			String title = param(req, "title");
			String content = param(req, "content");
			boolean review = Boolean.parseBoolean(param(req, "isComment"));
			if (c == null || style == null) return "";
			String list = review ? "AfterSaleTopic" : "BeforeSaleTopics";
			Element topics = first(style, list);
			if (topics == null) topics = add(style, list, "");
			Element topic = topics.getOwnerDocument().createElementNS(null, "StyleTopic");
			topics.insertBefore(topic, topics.getFirstChild());
			String id = UUID.randomUUID().toString();
			add(topic, "ID", id);
			add(topic, "Title", title);
			add(topic, "Content", content);
			add(topic, "EditTime", LocalDateTime.now().format(TIME));
			author(topic, c);
			add(topic, "Comments", "");
			return result(method, id);
		}
		case "PostCommToppicByStyle": {
			Element c = server.customer(param(req, "customerToken"));
			String content = param(req, "content");
			String topicID = param(req, "topicID");
			Element topic = null;
			for (Element t : server.seeded("StyleTopic")) if (topicID.equals(text(t, "ID"))) topic = t;
			if (c == null || topic == null) return "";
			Element comments = first(topic, "Comments");
			if (comments == null) comments = add(topic, "Comments", "");
			Element comment = add(comments, "Comment", "");
			String id = UUID.randomUUID().toString();
			add(comment, "CommandGuid", id);
			add(comment, "Content", content);
			add(comment, "EditTime", LocalDateTime.now().format(TIME));
			author(comment, c);
			return result(method, id);
		}
		default:
			return null;
		}
	}

	/** Whether one of the customer's orders, neither a draft nor cancelled, holds a SKU of the style. */
	private boolean bought(String customerGuid, String style) {
		for (Element o : server.orders.values()) {
			String status = text(o, "StatusID");
			if (!customerGuid.equals(o.getAttribute("Owner")) || status.equals("I") || status.equals("C")) continue;
			for (Element sku : all(o, "Sku")) if (style.equals(text(sku, "StyleID"))) return true;
		}
		return false;
	}

	private static void author(Element parent, Element customer) {
		Element a = add(parent, "Author", "");
		add(a, "NickName", text(customer, "NickName"));
		add(a, "Icon", text(customer, "SmallIcon"));
		add(a, "AuthorGuid", text(customer, "CustomerGuid"));
	}
}
