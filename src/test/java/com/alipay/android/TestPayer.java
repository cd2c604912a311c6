package com.alipay.android;

import java.util.function.UnaryOperator;

/** Test-only: sets the answer of the pay stand-in MobileSecurePayer; null gives back its unpaid answer. */
public final class TestPayer {
	private TestPayer() {}

	public static void answer(UnaryOperator<String> answer) {
		MobileSecurePayer.testAnswer = answer;
	}
}
