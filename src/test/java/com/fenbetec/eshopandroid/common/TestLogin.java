package com.fenbetec.eshopandroid.common;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;

/**
 * Test helper in place of the login pages: logs the app in as a seeded customer with a token
 * issued on the server, leaving AppController as Login2 does.
 */
public final class TestLogin {
	private TestLogin() {}

	/** Logs in as that customer and returns the token. */
	public static String as(String customerGuid) {
		String token = appsfunc.server.TestLogin.token(customerGuid);
		AppController._isLogin = true;
		AppController._token = token;
		AppController._currentCustomer = new AppsFunc().GetProfile(token);
		return token;
	}
}
