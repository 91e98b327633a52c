/*
 * One prize whose reward appears in two forms. rewardInfo keeps the JSON text, and
 * rewardInfoEntity holds the parsed form. rewardInfoEntity is the only settable field and is null
 * until set.
 */
package com.privetix.ppp.entity;

/**
 * 奖品（礼品券），rewardInfo 为奖励的原始 JSON 文本
 */
public class PrizeInfo {
	private String name;
	private String status;
	private String end_time;
	private String rewardInfo;
	private RewardInfo rewardInfoEntity;

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getRewardInfo() {
		return rewardInfo;
	}

	public RewardInfo getRewardInfoEntity() {
		return rewardInfoEntity;
	}

	public void setRewardInfoEntity(RewardInfo rewardInfoEntity) {
		this.rewardInfoEntity = rewardInfoEntity;
	}
}
