/*
 * Turns a SAX stream of country item elements into one flat list that mixes index-letter header
 * rows with country rows, ready for a sectioned list. The constructor seeds an A header and China.
 * startElement opens an item, characters fills its fields according to the current element name,
 * and endElement files the item under its letter, adding a header the first time that letter
 * appears. getResult returns the list, and getLetterIndexes maps each letter to the position of
 * its header in that list.
 */
package com.huawei.android.dsm.notepad.account.login;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.util.PinyinConverter;

//SAX解析国家和代码的解析器
public final class CountryListParser  extends ResponseHandler {

	private List items = new ArrayList();

	/**
	 * Maps each letter to the position of its header in items, so A maps to 0.
	 */
	private Map letterIndexes = new HashMap();

	private CountryItem currentItem;

	private String currentElement;

	private PinyinConverter pinyinConverter = null;

	private boolean chineseMode;

	/**
	 * in chinese mode the index letters are taken from the pinyin of the chinese names
	 * 
	 * @param chineseMode whether to index by the chinese names
	 */
	public CountryListParser(boolean chineseMode) {
		super();
		this.chineseMode = chineseMode;
		if (chineseMode) {
			pinyinConverter = PinyinConverter.getInstance();
		}
		// Seeding here puts China at position 1, right after the A header, whatever order the XML
		// uses.
		letterIndexes.put("A", items.size());
		CountryItem indexA = new CountryItem();
		indexA.setIndexLetter("A");
		items.add(indexA);
		CountryItem china = new CountryItem();
		china.setCountryCode("86");
		china.setEnglishName("China");
		china.setChineseName("中国");
		items.add(china);
	}
	@Override
	public Object getResult() {
		return this.items;
	}
	public Map getLetterIndexes() {
		return letterIndexes;
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		final String chars = new String(ch, start, length);
		if (chars.trim().length() == 0) {
			return;
		}
		if("en".equals(currentElement)) {
			final String prevEn = currentItem.getEnglishName();
			// SAX may split one text node over several calls, so each name chunk is appended to
			// what is already there.
			currentItem.setEnglishName(prevEn == null ? chars : prevEn + chars);
		}else if("ch".equals(currentElement)) {
			final String prevCh = currentItem.getChineseName();
			currentItem.setChineseName(prevCh == null ? chars : prevCh + chars);
		}else if("cc".equals(currentElement)) {
			currentItem.setCountryCode(chars);
		}else if("mcc".equals(currentElement)) {
			currentItem.setMcc(chars);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("item".equals(localName)) {
			// Build Index
			String indexLetter;
			if (chineseMode) {
				indexLetter = pinyinConverter.getFirstLetter(currentItem.getChineseName());
				if("斐济".equals(currentItem.getChineseName())){
					indexLetter = "F";
				}
				if("瑙鲁".endsWith(currentItem.getChineseName())){
					indexLetter = "N";
				}
			} else {
				indexLetter = currentItem.getEnglishName().substring(0, 1).toUpperCase();
			}
			// Only a letter's first appearance adds a header, so rows are grouped only if the XML
			// lists them in letter order. For example, with items [A header, China] and no B seen
			// yet, the first B country adds header B at 2 and then itself at 3.
			if (letterIndexes.get(indexLetter) == null) {
				letterIndexes.put(indexLetter, items.size());
				CountryItem indexItem = new CountryItem();
				indexItem.setIndexLetter(indexLetter);
				items.add(indexItem);
			}
			items.add(currentItem);
			currentItem = null;
		}
		// Resetting the element name keeps text that follows a closing tag out of the fields.
		currentElement = "default";
	}
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		currentElement = localName;
		if ("item".equals(currentElement)) {
			currentItem = new CountryItem();
		}

	}

}
