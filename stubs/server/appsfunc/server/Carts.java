// Stand-in for the back end's cart methods (server.md §3): the device carts of AppsFuncServer.carts
// filled from the seeded SKUs, the promotion codes stored per device, and the premium offers.
package appsfunc.server;

import static appsfunc.server.AppsFuncServer.add;
import static appsfunc.server.AppsFuncServer.children;
import static appsfunc.server.AppsFuncServer.first;
import static appsfunc.server.AppsFuncServer.number;
import static appsfunc.server.AppsFuncServer.param;
import static appsfunc.server.AppsFuncServer.result;
import static appsfunc.server.AppsFuncServer.text;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Element;

class Carts implements AppsFuncServer.Methods {
	private final AppsFuncServer server;
	/** SKU id → its seeded Size element (inside Sizes, Color, Colors, Style). */
	private final Map<String, Element> skus = new HashMap<>();
	/** Style ID → the PremiumItem that offers it; its PremiumPrice prices the P lines. */
	private final Map<String, Element> premiumItems = new HashMap<>();
	/** The last SequenceID given to a cart line; ids are never reused. */
	private int sequence;
	/** machineGuid → the seeded PromotionCode element that AddPromotionCode stored for the device's cart (checkout applies its AmountOff). */
	final Map<String, Element> promotions = new ConcurrentHashMap<>();

	Carts(AppsFuncServer server) {
		this.server = server;
		for (Element size : server.seeded("Size")) skus.put(text(size, "Sku"), size);
		for (Element item : server.seeded("PremiumItem")) premiumItems.put(item.getAttribute("Style"), item);
	}

	@Override
	public String call(String method, Element req) {
		switch (method) {
		case "AddSaleItem": {
			param(req, "customerToken");
			boolean added = addSaleItem(param(req, "machineGuid"), param(req, "sku"), number(req, "qty"), param(req, "type"));
			return result(method, String.valueOf(added));
		}
		case "RemoveItem": {
			param(req, "customerToken");
			List<Element> lines = carts(param(req, "machineGuid"));
			String seq = String.valueOf(number(req, "sequence"));
			String sku = param(req, "sku"), type = param(req, "type");
			if (!lines.removeIf(l -> text(l, "SequenceID").equals(seq)))
				lines.stream().filter(l -> text(l, "SkuID").equals(sku) && text(l, "GoodsType").equals(type))
						.findFirst().ifPresent(lines::remove);
			return "";
		}
		case "AddPromotionCode": {
			param(req, "customerToken");
			String machine = param(req, "machineGuid"), code = param(req, "promotionCode");
			for (Element p : server.seeded("PromotionCode"))
				if (p.getAttribute("Code").equals(code) && !LocalDate.parse(p.getAttribute("Expires")).isBefore(LocalDate.now())) {
					promotions.put(machine, p);
					return result(method, "1");
				}
			return result(method, "-1");
		}
		case "GetPremiumList": {
			param(req, "customerToken");
			param(req, "machineGuid");
			StringBuilder sb = new StringBuilder("<GetPremiumListResult>");
			for (Element p : server.seeded("Premium")) {
				sb.append("<Premium>");
				for (Element k : children(p))
					if (!k.getLocalName().equals("PremiumItems")) server.write(sb, k.getLocalName(), k, n -> true);
				sb.append("<PremiumItems>");
				for (Element item : children(first(p, "PremiumItems"))) {
					sb.append("<PremiumItem>");
					for (Element k : children(item)) server.write(sb, k.getLocalName(), k, n -> true);
					server.write(sb, "Colors", first(server.style(item.getAttribute("Style")), "Colors"), n -> true);
					sb.append("</PremiumItem>");
				}
				sb.append("</PremiumItems></Premium>");
			}
			return sb.append("</GetPremiumListResult>").toString();
		}
		default:
			return null;
		}
	}

	private List<Element> carts(String machine) {
		return server.carts.computeIfAbsent(machine, m -> new ArrayList<>());
	}

	/**
	 * G: one line per SKU at the style's NewPrice, its Qty raised on a repeat; P: one line per SKU at
	 * the PremiumPrice of the premium item that offers the style, Qty 1. An unknown SKU (or a P line
	 * for a style no premium offers) is ignored.
	 */
	private boolean addSaleItem(String machine, String sku, int qty, String type) {
		Element size = skus.get(sku);
		if (size == null) return false;
		Element color = (Element) size.getParentNode().getParentNode();
		Element style = (Element) color.getParentNode().getParentNode();
		String price = text(style, "NewPrice");
		if (type.equals("P")) {
			Element item = premiumItems.get(text(style, "ID"));
			if (item == null) return false;
			price = text(item, "PremiumPrice");
			qty = 1;
		}
		List<Element> lines = carts(machine);
		for (Element line : lines)
			if (text(line, "SkuID").equals(sku) && text(line, "GoodsType").equals(type)) {
				if (type.equals("G")) {
					int total = Integer.parseInt(text(line, "Qty")) + qty;
					first(line, "Qty").setTextContent(String.valueOf(total));
					first(line, "SubTotalAmount").setTextContent(money(price, total));
				}
				return true;
			}
		Element line = size.getOwnerDocument().createElementNS(null, "ShoppingCartItem");
		add(line, "SequenceID", String.valueOf(++sequence));
		add(line, "SkuID", sku);
		add(line, "GoodsType", type);
		add(line, "Qty", String.valueOf(qty));
		add(line, "SubTotalAmount", money(price, qty));
		add(line, "NewPrice", text(style, "NewPrice"));
		add(line, "OriginPrice", text(style, "OriginalPrice"));
		add(line, "FinialPrice", price);
		Element s = add(line, "Sku", null);
		add(s, "SkuID", sku);
		add(s, "StyleID", text(style, "ID"));
		add(s, "ColorID", text(color, "ID"));
		add(s, "SizeID", text(size, "ID"));
		add(s, "DisplayName", text(style, "Name") + " " + text(color, "LocalName") + " " + text(size, "LocalName"));
		add(s, "SmallIcon", text(color, "SmallIcon"));
		add(s, "LargeIcon", text(first(first(color, "ColorDetails"), "ColorDetail"), "LargeIcon"));
		add(s, "MediumIcon", text(color, "MediumIcon"));
		lines.add(line);
		return true;
	}

	private static String money(String price, int qty) {
		return new BigDecimal(price).multiply(BigDecimal.valueOf(qty)).setScale(2).toPlainString();
	}
}
