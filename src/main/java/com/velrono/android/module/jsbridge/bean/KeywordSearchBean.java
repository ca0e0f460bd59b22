/*
 * A plain data holder for a source id and a search keyword, with a getter and setter for each and
 * no validation.
 */
package com.velrono.android.module.jsbridge.bean;

public class KeywordSearchBean {
	private String sourId;
	
	private String keyword;

	public String getSourId() {
		return sourId;
	}

	public void setSourId(String sourId) {
		this.sourId = sourId;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
