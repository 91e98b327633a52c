/*
 * Pairs a string id with a long time value; the no-argument constructor leaves time at 0 and id
 * null.
 */
package com.privetix.ppp.entity;

/**
 * 带时间的id字符串
 */
public class TimedId {

	private long time = 0;

	private String id;

	public TimedId() {
	}

	public TimedId(String id,long time) {
		this.id=id;
		this.time=time;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
