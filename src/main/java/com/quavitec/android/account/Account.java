/*
 * Holds an account's id, name and token as mutable fields. Equality looks only at the id, so two
 * instances with the same id but a different name or token compare equal.
 */
package com.quavitec.android.account;

public class Account {
	private String id;
	private String name;
	private String token;
	
	public Account(String id, String name, String token) {
		this.id = id;
		this.name = name;
		this.token = token;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * 重载==操作
	 */
	@Override
	public boolean equals(Object o) {
		// Stays false unless the id check below returns early, so any non-Account argument
		// compares unequal.
		boolean result = false;
		if(o == null)
			return false;
		else if(this == o)
			return true;
		else if(o instanceof Account) {
			if(((Account)o).getId().equals(this.getId())) {
				return true;
			}
		}
		
		return result;
	}
}
