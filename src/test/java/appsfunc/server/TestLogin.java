package appsfunc.server;

import java.util.UUID;

import com.BrasaVan.WebServices.AppsFunc.StubServer;

/** Test helper in place of the login methods: issues a customer token on the running server. */
public final class TestLogin {
	private TestLogin() {}

	/** A new token of that customer, as GetCustomerToken would hand out. */
	public static String token(String customerGuid) {
		String token = UUID.randomUUID().toString();
		StubServer.server().tokens.put(token, customerGuid);
		return token;
	}
}
