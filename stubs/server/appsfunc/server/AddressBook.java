// Stand-in for the back-end's address books: the province/city/district tree and every customer's
// receivers (server.md §3 GetAddressBook … RemoveAddessBook), seeded from <Provinces> and <Receivers>.
package appsfunc.server;

import static appsfunc.server.AppsFuncServer.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.w3c.dom.Element;

class AddressBook implements AppsFuncServer.Methods {
	private final AppsFuncServer server;
	/** The seeded provinces, each with its Cities and their Districts. */
	private final List<Element> provinces;
	/** City Id → City element of the tree. */
	private final Map<String, Element> cities = new LinkedHashMap<>();
	/** CustomerGuid → that customer's Receiver elements in the order they were added; the default has Default true. */
	final Map<String, List<Element>> books = new LinkedHashMap<>();

	AddressBook(AppsFuncServer server) {
		this.server = server;
		provinces = all(server.seeded("Provinces").get(0), "Province");
		for (Element p : provinces) for (Element c : all(p, "City")) cities.put(text(c, "Id"), c);
		for (Element r : all(server.seeded("Receivers").get(0), "Receiver")) {
			fill(r);
			books.computeIfAbsent(r.getAttribute("Owner"), k -> new ArrayList<>()).add(r);
		}
	}

	/** The customer's receiver with that guid, or null when the customer owns none such. */
	Element receiver(String customerGuid, String receiverGuid) {
		for (Element r : books.getOrDefault(customerGuid, List.of()))
			if (text(r, "ReceiverGuid").equalsIgnoreCase(receiverGuid)) return r;
		return null;
	}

	/** The customer's default receiver, or null when the address book is empty. */
	Element defaultReceiver(String customerGuid) {
		for (Element r : books.getOrDefault(customerGuid, List.of()))
			if ("true".equals(text(r, "Default"))) return r;
		return null;
	}

	@Override
	public String call(String method, Element req) {
		switch (method) {
		case "GetAddressBook": {
			Element c = server.customer(param(req, "customerToken"));
			List<Element> out = new ArrayList<>();
			if (c != null) {
				String guid = text(c, "CustomerGuid");
				out.addAll(books.getOrDefault(guid, List.of()));
				Element d = defaultReceiver(guid);
				if (d != null) {
					out.remove(d);
					out.add(0, d);
				}
			}
			return server.list(method, out, "Receiver", n -> true);
		}
		case "GetAddressMasterProvice":
			return server.list(method, provinces, "Province", n -> true);
		case "SubmitAddressBook":
			submit(req);
			return "";
		case "RemoveAddessBook": {
			String guid = owner(req);
			Element r = receiver(guid, param(req, "receiverGuid"));
			if (r == null) throw new Fault("No such receiver");
			List<Element> book = books.get(guid);
			book.remove(r);
			if ("true".equals(text(r, "Default")) && !book.isEmpty()) set(book.get(0), "Default", "true");
			return "";
		}
		default:
			return null;
		}
	}

	/** The CustomerGuid of the request's customerToken; an unknown token is a Fault. */
	private String owner(Element req) {
		Element c = server.customer(param(req, "customerToken"));
		if (c == null) throw new Fault("Unknown customer token");
		return text(c, "CustomerGuid");
	}

	/** Creates (isNew) or updates the customer's receiver from SubmitAddressBook's parameters. */
	private void submit(Element req) {
		String guid = owner(req);
		String city = String.valueOf(number(req, "cityID")), dist = String.valueOf(number(req, "districtID"));
		if (!city.equals("-1") && (!cities.containsKey(city) || !dist.equals("-1") && district(cities.get(city), dist) == null))
			throw new Fault("Unknown city or district");
		List<Element> book = books.computeIfAbsent(guid, k -> new ArrayList<>());
		Element r;
		if (Boolean.parseBoolean(param(req, "isNew"))) {
			r = server.seeded("Receivers").get(0).getOwnerDocument().createElementNS(null, "Receiver");
			r.setAttribute("Owner", guid);
			add(r, "ReceiverGuid", UUID.randomUUID().toString());
			add(r, "Default", String.valueOf(book.isEmpty()));
		} else {
			r = receiver(guid, param(req, "receiverGuid"));
			if (r == null) throw new Fault("No such receiver");
		}
		for (String n : List.of("FirstName", "MidName", "LastName", "Mobile", "TelOffice", "PostCode", "Address")) {
			String p = n.substring(0, 1).toLowerCase() + n.substring(1);
			set(r, n, param(req, p));
		}
		String tel = param(req, "telHome");
		set(r, "TelHome", tel.equals("-") || tel.isEmpty() ? "" : "86-" + tel);
		set(r, "CityID", city.equals("-1") ? "" : city);
		set(r, "DistrictID", dist.equals("-1") ? "" : dist);
		if (Boolean.parseBoolean(param(req, "isDefault"))) {
			for (Element o : book) set(o, "Default", "false");
			set(r, "Default", "true");
		}
		fill(r);
		if (!book.contains(r)) book.add(r);
	}

	/** Derives DisplayName (surname, given name) and DisplayAddress (province, city, district names, street). */
	private void fill(Element r) {
		set(r, "DisplayName", value(r, "FirstName") + value(r, "MidName") + value(r, "LastName"));
		StringBuilder a = new StringBuilder();
		Element c = cities.get(value(r, "CityID"));
		if (c != null) {
			a.append(text((Element) c.getParentNode().getParentNode(), "Name")).append(text(c, "Name"));
			Element d = district(c, value(r, "DistrictID"));
			if (d != null) a.append(text(d, "Name"));
		}
		set(r, "DisplayAddress", a.append(value(r, "Address")).toString());
	}

	private static Element district(Element city, String id) {
		for (Element d : all(city, "District")) if (text(d, "Id").equals(id)) return d;
		return null;
	}

	private static String value(Element r, String name) {
		String t = text(r, name);
		return t == null ? "" : t;
	}
}
