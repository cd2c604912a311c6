package com.fenbetec.eshopandroid.common;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.StubServer;

import appsfunc.server.TestTokens;

/**
 * Test helper: the login state that LoginPage leaves in AppController (AppController.Login2), for a
 * seeded customer, with a token issued on the server replacement. Stands in for the login until its
 * server methods are merged.
 */
public final class TestLogin {
	private TestLogin() {}

	/** Logs the customer with that CustomerGuid in and returns the token. */
	public static String as(String customerGuid) {
		String token = TestTokens.issue(StubServer.server(), customerGuid);
		AppController._token = token;
		AppController._currentCustomer = new AppsFunc().GetProfile(token);
		AppController._isLogin = true;
		return token;
	}
}
