package com.privetix.ppp.parser;

/**
 * 活动奖品信息解析器：只解析基础响应，msg 原样保留
 */
public class PrizeActiveParser extends BaseParser {

}
