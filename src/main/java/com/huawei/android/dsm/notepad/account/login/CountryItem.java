/*
 * Holds one country row for a country list, or an index header row when only the index letter is
 * set. Items sort by English name with an English-locale Collator, while equality and hashing use
 * only the country code.
 */
package com.huawei.android.dsm.notepad.account.login;

import java.text.Collator;
import java.util.Locale;

/**
 * one individual country represent by this item class
 */
public final class CountryItem implements Comparable{

	private String indexLetter;

	private String englishName;

	private String chineseName;

	private String countryCode;
	
	private String mcc;

	public String getIndexLetter() {
		return indexLetter;
	}

	public void setIndexLetter(String indexLetter) {
		this.indexLetter = indexLetter;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	@Override
	public int compareTo(Object countryItem) {
		// The cast assumes the other object is a CountryItem, and the English-locale Collator
		// orders names by language rules rather than by raw char codes.
		return Collator.getInstance(Locale.ENGLISH).compare(this.englishName, ((CountryItem) countryItem).englishName);
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setMcc(String mcc) {
		this.mcc = mcc;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj == null || !(obj instanceof CountryItem)) {
			return false;
		}else {
			return this.countryCode.equals(((CountryItem) obj).countryCode);
		}
	}
	
	@Override
	public int hashCode() {
		// Header rows carry no country code, so each of them hashes to 0.
		return countryCode == null ? 0 : countryCode.hashCode();
	}
}
