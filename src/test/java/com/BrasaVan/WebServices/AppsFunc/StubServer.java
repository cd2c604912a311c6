package com.BrasaVan.WebServices.AppsFunc;

import appsfunc.server.AppsFuncServer;

/**
 * Starts the stand-in for the app's back-end server (stubs/server) once per class loader, on a
 * free port, and points the system property appsfunc.url (read by new AppsFunc()) at it.
 */
public final class StubServer {
	private static AppsFuncServer server;

	private StubServer() {}

	/** The service URL of the running server, starting it first if needed. */
	public static synchronized String url() {
		if (server == null) {
			server = AppsFuncServer.start(0);
			System.setProperty("appsfunc.url", server.getServiceUrl());
		}
		return server.getServiceUrl();
	}

	/** The running server, for its device log. */
	public static AppsFuncServer server() {
		url();
		return server;
	}
}
