package appsfunc.server;

import java.util.UUID;

/** Test helper: issues a customer token on the server replacement, as its login methods would. */
public final class TestTokens {
	private TestTokens() {}

	/** A new token for the customer with that CustomerGuid. */
	public static String issue(AppsFuncServer server, String customerGuid) {
		String token = UUID.randomUUID().toString();
		server.tokens.put(token, customerGuid);
		return token;
	}
}
