package com.privetix.ppp.entity;

/**
 * 资金统计
 */
public class StatisticInfo {
}
