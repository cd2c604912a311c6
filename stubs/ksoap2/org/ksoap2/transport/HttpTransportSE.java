// Stand-in for the ksoap2 library, written for this project: only the members that the AppsFunc
// package uses (see missing.md §1).
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Posts a SOAP 1.1 envelope over HTTP and reads the reply into env.bodyIn. The constructor does
 * no I/O; call() blocks, and throws on an I/O error, an HTTP status other than 200, a reply that
 * is not a SOAP envelope, or a SOAP Fault.
 */
public class HttpTransportSE {
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/** Accepted for compatibility; nothing is dumped. */
	public boolean debug;

	private final String url;
	private final int timeout;

	/** timeout is in milliseconds, for both connecting and reading. */
	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		call(soapAction, envelope, null);
	}

	/** Sends each header as an HTTP request header and returns the response headers. */
	public List<HeaderProperty> call(String soapAction, SoapEnvelope envelope,
			List<HeaderProperty> headers) throws IOException {
		byte[] request = writeEnvelope(envelope.bodyOut).getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setUseCaches(false);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			if (headers != null) {
				for (HeaderProperty h : headers) {
					if (h != null && h.getKey() != null) {
						conn.setRequestProperty(h.getKey(), h.getValue());
					}
				}
			}
			conn.setFixedLengthStreamingMode(request.length);
			OutputStream out = conn.getOutputStream();
			out.write(request);
			out.close();

			int status = conn.getResponseCode();
			InputStream in = status == 200 ? conn.getInputStream() : conn.getErrorStream();
			byte[] response = in == null ? new byte[0] : readAll(in);
			List<HeaderProperty> received = new ArrayList<HeaderProperty>();
			for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
				if (e.getKey() != null) {
					for (String v : e.getValue()) {
						received.add(new HeaderProperty(e.getKey(), v));
					}
				}
			}
			Element body = readBody(response, status);
			if (status != 200) {
				throw new IOException("HTTP " + status + " from " + url);
			}
			envelope.bodyIn = parse(body);
			return received;
		} finally {
			conn.disconnect();
		}
	}

	// ---- request ----

	private static String writeEnvelope(Object bodyOut) {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:i=\"").append(XSI)
				.append("\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\"")
				.append(" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\"")
				.append(" xmlns:v=\"").append(ENV).append("\">");
		sb.append("<v:Header /><v:Body>");
		if (bodyOut instanceof SoapObject) {
			SoapObject so = (SoapObject) bodyOut;
			sb.append('<').append(so.getName());
			if (so.getNamespace() != null) {
				sb.append(" xmlns=\"").append(escape(so.getNamespace())).append('"');
			}
			sb.append('>');
			writeProperties(sb, so);
			sb.append("</").append(so.getName()).append('>');
		}
		sb.append("</v:Body></v:Envelope>");
		return sb.toString();
	}

	/** Each property becomes a child element without prefix, so it keeps the parent's namespace. */
	private static void writeProperties(StringBuilder sb, SoapObject so) {
		for (int i = 0; i < so.getPropertyCount(); i++) {
			String name = so.getPropertyName(i);
			Object value = so.getProperty(i);
			if (value == null) {
				sb.append('<').append(name).append(" i:nil=\"true\" />");
				continue;
			}
			sb.append('<').append(name).append('>');
			if (value instanceof SoapObject) {
				writeProperties(sb, (SoapObject) value);
			} else {
				// String, Integer and Boolean all give their plain text: 12, -1, true, false.
				sb.append(escape(value.toString()));
			}
			sb.append("</").append(name).append('>');
		}
	}

	private static String escape(String s) {
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\r':
				sb.append("&#13;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	// ---- response ----

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				bos.write(buf, 0, n);
			}
			return bos.toByteArray();
		} finally {
			in.close();
		}
	}

	/**
	 * Gives the first child element of the Body. Throws for a Fault, and for a reply that is not
	 * an envelope (for a non-200 status the IOException names the status instead).
	 */
	private Element readBody(byte[] response, int status) throws IOException {
		Document doc;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			f.setExpandEntityReferences(false);
			try {
				f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (Exception ignored) {
				// Not every parser knows this feature.
			}
			DocumentBuilder b = f.newDocumentBuilder();
			doc = b.parse(new ByteArrayInputStream(response));
		} catch (Exception e) {
			throw new IOException((status == 200 ? "Bad SOAP reply" : "HTTP " + status) + " from "
					+ url + ": " + e.getMessage(), e);
		}
		Element root = doc.getDocumentElement();
		Element body = "Envelope".equals(localName(root)) ? child(root, "Body") : null;
		Element first = body == null ? null : child(body, null);
		if (first == null) {
			throw new IOException((status == 200 ? "No SOAP body" : "HTTP " + status) + " from "
					+ url);
		}
		if ("Fault".equals(localName(first)) && ENV.equals(first.getNamespaceURI())) {
			Element fs = child(first, "faultstring");
			throw new IOException("SOAP Fault from " + url + ": "
					+ (fs == null ? "" : fs.getTextContent()));
		}
		return first;
	}

	/**
	 * nil gives null; child elements give a SoapObject with one property per child (by local
	 * name, in order); text only gives a SoapPrimitive of the raw text; an empty element gives an
	 * empty SoapObject.
	 */
	private static Object parse(Element e) {
		if (isNil(e)) {
			return null;
		}
		SoapObject so = new SoapObject(e.getNamespaceURI(), localName(e));
		StringBuilder text = new StringBuilder();
		boolean hasElements = false;
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				hasElements = true;
				so.addProperty(localName(n), parse((Element) n));
			} else if (n.getNodeType() == Node.TEXT_NODE
					|| n.getNodeType() == Node.CDATA_SECTION_NODE) {
				text.append(n.getNodeValue());
			}
		}
		if (!hasElements && text.length() > 0) {
			return new SoapPrimitive(text.toString());
		}
		return so;
	}

	private static boolean isNil(Element e) {
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr a = (Attr) attrs.item(i);
			String n = localName(a);
			if ((n.equals("nil") || n.equals("null"))
					&& ("true".equals(a.getValue()) || "1".equals(a.getValue()))) {
				return true;
			}
		}
		return false;
	}

	/** First child element with that local name, or the first child element when name is null. */
	private static Element child(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(localName(n)))) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String localName(Node n) {
		return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
	}
}
