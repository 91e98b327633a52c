package com.privetix.ppp.parser;

/**
 * 实名认证结果解析器：只解析基础响应，msg 为提示文字
 */
public class UserVerifyParser extends BaseParser {

}
