package com.privetix.ppp.entity;

/**
 * 奖品活动信息
 */
public class PrizeActiveInfo {
}
