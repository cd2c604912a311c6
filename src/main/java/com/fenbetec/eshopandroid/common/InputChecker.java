package com.fenbetec.eshopandroid.common;

import java.util.regex.Pattern;

/**
 * Input checks of the registration page.
 */
public class InputChecker {
	private static final Pattern EMAIL = Pattern.compile(
			"^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
	// Mainland mobile: 11 digits, 1 then 3-9.
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * True for a well-formed e-mail address, e.g. "name@example.com".
	 */
	public static boolean isEmail(String email) {
		if (email == null) return false;
		return EMAIL.matcher(email).matches();
	}

	/**
	 * True for an 11-digit mainland mobile number (1[3-9]xxxxxxxxx). The text is not trimmed.
	 */
	public static boolean isMobileNO(String mobiles) {
		if (mobiles == null) return false;
		return MOBILE.matcher(mobiles).matches();
	}
}
