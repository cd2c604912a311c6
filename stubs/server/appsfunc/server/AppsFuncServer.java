// Stand-in for the app's back-end server: the AppsFunc SOAP service (server.md) answered from an
// in-memory catalogue seeded from seed.xml, plus placeholder pictures under /img/ (or a customer's uploaded one), the update
// document and package under /update/ and the wap pay page under /wappay.
package appsfunc.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class AppsFuncServer {
	static final String XML = "text/xml; charset=utf-8";
	/** Style elements of a list item; a full style is all of them but the topic lists. */
	static final Set<String> STYLE_ITEM = Set.of("ID", "Name", "ImageUrl", "OriginalPrice", "NewPrice", "IsNew", "PackagePrice");
	static final Set<String> STYLE_TOPICS = Set.of("AfterSaleTopic", "BeforeSaleTopics", "LifePhotos");
	/** An empty zip archive: the placeholder of the app package. */
	static final byte[] APK = { 'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	/** A failure that the client gets as a SOAP Fault with HTTP status 500. */
	static class Fault extends RuntimeException {
		Fault(String message) { super(message); }
	}

	/** A group of service methods kept in its own class: the inside of the Response, or null for a method it doesn't serve. */
	interface Methods {
		String call(String method, Element req);
	}

	/** The logged-out token. */
	static final String ZERO = "00000000-0000-0000-0000-000000000000";

	private final HttpServer http;
	final String base;
	private final Element seed;
	private final byte[] png;
	private final String version;
	private final Map<String, Element> styles = new LinkedHashMap<>();
	private final Map<String, Element> categories = new LinkedHashMap<>();
	/** machineGuid → what LogDeviceInfo sent, by parameter name. */
	private final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
	/** Customer token → CustomerGuid, filled by the login methods. */
	final Map<String, String> tokens = new ConcurrentHashMap<>();
	/** machineGuid → the device's cart lines (ShoppingCartItem elements). */
	final Map<String, List<Element>> carts = new ConcurrentHashMap<>();
	/** CustomerGuid → Customer, seeded and registered; login fields are the attributes UserName and Password. */
	final Map<String, Element> customers = new LinkedHashMap<>();
	/** Order ID → Order; the owner is the attribute Owner (a CustomerGuid), the device the attribute Machine. */
	final Map<String, Element> orders = new LinkedHashMap<>();
	/** The method groups beside the catalogue, asked in turn for a method that the catalogue doesn't serve. */
	private final List<Methods> parts = new ArrayList<>();
	/** The receivers, the cart methods (promotion codes) and the checkout, which the checkout and the pay page use; the accounts, which hold the uploaded pictures. */
	final Accounts accounts;
	final AddressBook addressBook;
	final Carts cartMethods;
	final Checkout checkout;

	private AppsFuncServer(int port) throws IOException {
		try (InputStream s = AppsFuncServer.class.getResourceAsStream("seed.xml");
				InputStream p = AppsFuncServer.class.getResourceAsStream("placeholder.png")) {
			seed = parse(s);
			png = p.readAllBytes();
		}
		for (Element st : all(seed, "Style")) styles.put(text(st, "ID"), st);
		for (Element c : all(seed, "Category")) categories.put(text(c, "ID"), c);
		for (Element c : all(seed, "Customer")) customers.put(text(c, "CustomerGuid"), c);
		for (Element o : all(seed, "Order")) {
			add(o, "CreateTime", daysAgo(o));
			orders.put(text(o, "ID"), o);
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "appsfunc-server");
			t.setDaemon(true);
			return t;
		}));
		base = "http://127.0.0.1:" + http.getAddress().getPort();
		StringBuilder v = new StringBuilder("<Version>");
		for (Element e : children(first(seed, "Version"))) write(v, e.getLocalName(), e, n -> true);
		version = v.append("<ApkUrl>").append(base).append("/update/EShopAndroid.apk</ApkUrl></Version>").toString();
		parts.add(new Topics(this));
		parts.add(new OrderHistory(this));
		accounts = new Accounts(this);
		parts.add(accounts);
		addressBook = new AddressBook(this);
		parts.add(addressBook);
		cartMethods = new Carts(this);
		parts.add(cartMethods);
		checkout = new Checkout(this);
		parts.add(checkout);
	}

	public static AppsFuncServer start(int port) {
		try {
			AppsFuncServer server = new AppsFuncServer(port);
			server.http.start();
			return server;
		} catch (IOException e) {
			throw new IllegalStateException("AppsFunc server failed to start", e);
		}
	}

	public int getPort() { return http.getAddress().getPort(); }

	public String getServiceUrl() { return base + "/SVC/AppsFunc.svc"; }

	public void stop() { http.stop(0); }

	/** The device log: machineGuid → LogDeviceInfo's parameters by name. */
	public Map<String, Map<String, String>> getDevices() { return Collections.unmodifiableMap(devices); }

	public static void main(String[] args) {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getServiceUrl());
	}

	// ---- HTTP ----

	private void handle(HttpExchange x) throws IOException {
		try {
			String path = x.getRequestURI().getPath();
			if (path.startsWith("/wappay")) send(x, 200, "text/html; charset=utf-8", wapPage(path, x.getRequestURI().getRawQuery()).getBytes(UTF_8));
			else if (x.getRequestMethod().equals("POST")) soap(x);
			else if (path.startsWith("/img/")) {
				byte[] photo = photo(path);
				send(x, 200, photo == null ? "image/png" : "image/jpeg", photo == null ? png : photo);
			}
			else if (path.equals("/update/version.xml")) send(x, 200, XML, version.getBytes(UTF_8));
			else if (path.equals("/update/EShopAndroid.apk")) send(x, 200, "application/vnd.android.package-archive", APK);
			else send(x, 404, "text/plain; charset=utf-8", "Not found".getBytes(UTF_8));
		} finally {
			x.close();
		}
	}

	/** A customer's uploaded picture (Accounts), under the lock of the service calls. */
	private synchronized byte[] photo(String path) {
		return accounts.photo(path);
	}

	/** The wap pay page (Checkout), under the lock of the service calls. */
	private synchronized String wapPage(String path, String query) {
		return checkout.wapPage(path, query);
	}

	private void soap(HttpExchange x) throws IOException {
		String body;
		int status = 200;
		try {
			Element req = first(first(parse(x.getRequestBody()), "Body"), null);
			if (req == null) throw new Fault("The SOAP Body holds no method");
			body = response(req.getLocalName(), call(req.getLocalName(), req));
		} catch (Exception e) {
			status = 500;
			body = "<s:Fault><faultcode>s:" + (e instanceof Fault ? "Client" : "Server") + "</faultcode><faultstring>"
					+ esc(String.valueOf(e.getMessage())) + "</faultstring></s:Fault>";
		}
		send(x, status, XML, ("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>" + body
				+ "</s:Body></s:Envelope>").getBytes(UTF_8));
	}

	private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(status, body.length);
		x.getResponseBody().write(body);
	}

	// ---- SOAP methods ----

	/**
	 * Runs one method and returns the inside of its Response element: "" for void, else the
	 * Result element. Calls are serialised, as the DOM is not thread-safe.
	 */
	private synchronized String call(String method, Element req) {
		switch (method) {
		case "LogDeviceInfo": {
			Map<String, String> d = new LinkedHashMap<>();
			for (String n : List.of("deviceType", "programVer", "systemVer", "screenWidth", "screenHeight", "deviceID"))
				d.put(n, param(req, n));
			for (String n : List.of("deviceType", "screenWidth", "screenHeight")) number(req, n);
			devices.put(param(req, "machineGuid"), d);
			return "";
		}
		case "GetProfile": {
			Element c = customer(param(req, "customerToken"));
			return c == null ? nil(method) : xml(method + "Result", c, n -> true);
		}
		case "GetShoppingCart":
			param(req, "langID");
			param(req, "customerToken");
			return list(method, carts.getOrDefault(param(req, "machineGuid"), List.of()), "ShoppingCartItem", n -> true);
		case "GetAllDomainByMobile":
			param(req, "mobileType");
			return list(method, all(seed, "DomainGroup"), "DomainGroup", n -> true);
		case "GetMenuGroupByTabID": {
			param(req, "langID");
			String tab = param(req, "tabID");
			List<Element> groups = new ArrayList<>(all(seed, "MenuGroup"));
			groups.removeIf(g -> !g.getAttribute("TabID").equals(tab));
			return list(method, groups, "MenuGroup", n -> true);
		}
		case "GetStyleByCate": {
			param(req, "langID");
			param(req, "customerToken");
			Element cate = categories.get(param(req, "cateID"));
			return list(method, cate == null ? List.of() : styles(cate.getAttribute("Styles")), "Style", STYLE_ITEM::contains);
		}
		case "GetStyleBySearch": {
			param(req, "langID");
			param(req, "customerToken");
			String q = param(req, "QueryText").toLowerCase();
			List<Element> found = new ArrayList<>(styles.values());
			found.removeIf(s -> !matches(s, q));
			return list(method, found, "Style", STYLE_ITEM::contains);
		}
		case "GetStyleByMobile": {
			param(req, "langID");
			param(req, "customerToken");
			param(req, "mobileType");
			Element s = styles.get(param(req, "styleID"));
			return s == null ? nil(method) : xml(method + "Result", s, n -> !STYLE_TOPICS.contains(n));
		}
		case "GetSuggestStyleByMobile": {
			param(req, "langID");
			param(req, "customerToken");
			param(req, "mobileType");
			return list(method, suggestions(param(req, "styleID")), "Style", STYLE_ITEM::contains);
		}
		case "GetTopicByStyle": {
			Element s = styles.get(param(req, "styleID"));
			if (s == null) return nil(method);
			StringBuilder sb = new StringBuilder("<" + method + "Result><ID>" + esc(text(s, "ID")) + "</ID>");
			for (String n : List.of("AfterSaleTopic", "BeforeSaleTopics", "LifePhotos")) {
				Element topics = first(s, n);
				if (topics == null) sb.append('<').append(n).append("/>");
				else write(sb, n, topics, t -> true);
			}
			return sb.append("</").append(method).append("Result>").toString();
		}
		default:
			for (Methods part : parts) {
				String result = part.call(method, req);
				if (result != null) return result;
			}
			throw new Fault("Unknown method " + method);
		}
	}

	/** The customer that a token was issued for, or null (the zero GUID, an unknown token). */
	Element customer(String token) {
		String guid = tokens.get(token);
		return guid == null ? null : customers.get(guid);
	}

	/** The order if the token's customer owns it, else null. */
	Element order(String orderID, String token) {
		Element c = customer(token), o = orders.get(orderID);
		return c == null || o == null || !o.getAttribute("Owner").equals(text(c, "CustomerGuid")) ? null : o;
	}

	/** The token's customer's orders that keep accepts, drafts left out, newest first; none for an unknown token. */
	List<Element> history(String token, Predicate<Element> keep) {
		Element c = customer(token);
		List<Element> out = new ArrayList<>();
		if (c == null) return out;
		for (Element o : orders.values())
			if (o.getAttribute("Owner").equals(text(c, "CustomerGuid")) && !"I".equals(text(o, "StatusID")) && keep.test(o))
				out.add(o);
		out.sort(Comparator.comparing(AppsFuncServer::created).reversed());
		return out;
	}

	/** An order's CreateTime (ISO, as set on loading); an order without one was just made. */
	static LocalDateTime created(Element o) {
		String t = text(o, "CreateTime");
		return t == null ? LocalDateTime.now() : LocalDateTime.parse(t);
	}

	/** The seeded Style with that ID, or null. */
	Element style(String id) {
		return styles.get(id);
	}

	/** The seed's elements with that local name, in document order. */
	List<Element> seeded(String name) {
		return all(seed, name);
	}

	/** The styles named by a space-separated id list, in that order; unknown ids are skipped. */
	private List<Element> styles(String ids) {
		List<Element> out = new ArrayList<>();
		for (String id : ids.trim().split("\\s+")) if (styles.containsKey(id)) out.add(styles.get(id));
		return out;
	}

	/** The style's seeded suggestions, else the other styles of its first category. */
	private List<Element> suggestions(String styleID) {
		Element s = styles.get(styleID);
		if (s == null) return List.of();
		List<Element> out = styles(s.getAttribute("Suggest"));
		if (out.isEmpty())
			for (Element c : categories.values())
				if (List.of(c.getAttribute("Styles").split("\\s+")).contains(styleID)) {
					out = styles(c.getAttribute("Styles"));
					break;
				}
		out.remove(s);
		return out;
	}

	/** Case-insensitive search on style id, SKU prefix, name and description; "" matches all. */
	private static boolean matches(Element style, String q) {
		String id = text(style, "ID").toLowerCase();
		if (id.contains(q) || q.startsWith(id)) return true;
		for (Element sku : all(style, "Sku")) if (sku.getTextContent().toLowerCase().startsWith(q)) return true;
		for (String n : List.of("Name", "Description")) {
			String t = text(style, n);
			if (t != null && t.toLowerCase().contains(q)) return true;
		}
		return false;
	}

	// ---- Wire writing ----

	static String response(String method, String result) {
		String open = "<" + method + "Response xmlns=\"http://tempuri.org/\"";
		return result.isEmpty() ? open + "/>" : open + ">" + result + "</" + method + "Response>";
	}

	static String nil(String method) {
		return "<" + method + "Result xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" i:nil=\"true\"/>";
	}

	String list(String method, List<Element> items, String itemName, Predicate<String> keep) {
		if (items.isEmpty()) return "<" + method + "Result/>";
		StringBuilder sb = new StringBuilder("<" + method + "Result>");
		for (Element e : items) write(sb, itemName, e, keep);
		return sb.append("</").append(method).append("Result>").toString();
	}

	String xml(String name, Element e, Predicate<String> keep) {
		StringBuilder sb = new StringBuilder();
		write(sb, name, e, keep);
		return sb.toString();
	}

	/**
	 * Writes a seed element compactly under the given name: the child elements that keep accepts
	 * (deeper levels unfiltered) or its text, without attributes; an empty one as {@code <X/>}.
	 * Picture paths (/img/…) become absolute URLs on this server.
	 */
	void write(StringBuilder sb, String name, Element e, Predicate<String> keep) {
		List<Element> kids = children(e);
		String text = kids.isEmpty() ? e.getTextContent() : "";
		if (kids.isEmpty() && text.isBlank()) {
			sb.append('<').append(name).append("/>");
			return;
		}
		sb.append('<').append(name).append('>');
		if (kids.isEmpty()) sb.append(esc(text.startsWith("/img/") ? base + text : text));
		for (Element k : kids) if (keep.test(k.getLocalName())) write(sb, k.getLocalName(), k, n -> true);
		sb.append("</").append(name).append('>');
	}

	/** Appends a child element with that name and text, which write() and the readers see by local name. */
	static Element add(Element parent, String name, String text) {
		Element e = parent.getOwnerDocument().createElementNS(null, name);
		e.setTextContent(text);
		parent.appendChild(e);
		return e;
	}

	/** Replaces the child element of that name; an empty or null value leaves it out. */
	static void set(Element parent, String name, String value) {
		Element old = first(parent, name);
		if (old != null) parent.removeChild(old);
		if (value != null && !value.isEmpty()) add(parent, name, value);
	}

	/** A Result element holding text. */
	static String result(String method, String text) {
		return "<" + method + "Result>" + esc(text) + "</" + method + "Result>";
	}

	/** The date that a seed element's attribute DaysAgo names, counted back from now (ISO, to the second). */
	static String daysAgo(Element e) {
		return LocalDateTime.now().minusDays(Long.parseLong(e.getAttribute("DaysAgo"))).withNano(0).toString();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// ---- Reading ----

	static Element parse(InputStream in) throws IOException {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			return f.newDocumentBuilder().parse(in).getDocumentElement();
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new Fault("Malformed XML: " + e.getMessage());
		}
	}

	/** A request parameter by local name; missing, nil or i:null is bad input. */
	static String param(Element req, String name) {
		String value = optional(req, name);
		if (value == null) throw new Fault("Parameter " + name + " is nil");
		return value;
	}

	/** A request parameter by local name that may be nil or i:null (null then); missing is bad input. */
	static String optional(Element req, String name) {
		Element p = first(req, name);
		if (p == null) throw new Fault("Missing parameter " + name);
		NamedNodeMap attrs = p.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Node a = attrs.item(i);
			if ((a.getLocalName().equals("nil") || a.getLocalName().equals("null")) && a.getNodeValue().equals("true")) return null;
		}
		return p.getTextContent();
	}

	static int number(Element req, String name) {
		try {
			return Integer.parseInt(param(req, name));
		} catch (NumberFormatException e) {
			throw new Fault("Parameter " + name + " is not an int");
		}
	}

	static List<Element> children(Element e) {
		List<Element> out = new ArrayList<>();
		if (e != null)
			for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
				if (n.getNodeType() == Node.ELEMENT_NODE) out.add((Element) n);
		return out;
	}

	/** The first child element with that local name (any name when null), or null. */
	static Element first(Element e, String name) {
		for (Element k : children(e)) if (name == null || k.getLocalName().equals(name)) return k;
		return null;
	}

	static String text(Element e, String name) {
		Element k = first(e, name);
		return k == null ? null : k.getTextContent();
	}

	/** Every descendant element with that local name, in document order. */
	static List<Element> all(Element e, String name) {
		List<Element> out = new ArrayList<>();
		for (Element k : children(e)) {
			if (k.getLocalName().equals(name)) out.add(k);
			out.addAll(all(k, name));
		}
		return out;
	}
}
