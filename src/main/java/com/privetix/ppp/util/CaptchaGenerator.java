/*
 * Lazily created singleton whose getCode builds a six-character digit string from one shared
 * Random, one digit per loop pass. Digits are appended as text, so leading zeros are kept, as in
 * "045719".
 */
package com.privetix.ppp.util;

import java.util.Random;

/**
 * 验证码生成器：生成6位数字验证码
 */
public class CaptchaGenerator {

	private static CaptchaGenerator	instance;

	private final Random			random	= new Random();

	private CaptchaGenerator() {
	}

	public static synchronized CaptchaGenerator getInstance() {
		if (instance == null) {
			instance = new CaptchaGenerator();
		}
		return instance;
	}

	/** 生成新的6位数字验证码 */
	public String getCode() {
		StringBuffer code = new StringBuffer();
		for (int i = 0; i < 6; i++) {
			code.append(random.nextInt(10));
		}
		return code.toString();
	}
}
