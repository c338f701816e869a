/*
 * Holds a titled group of menu items and can deep-copy it.
 */
package com.welvaza.baselib.bean.menu;

import java.util.ArrayList;

public class MenuSection implements Cloneable {

	/**
	 * 组标题
	 */
	public String title;
	
	public String icon;

	/**
	 * 组下面的服务项
	 */
	public ArrayList<NewMenuInfo> items = new ArrayList<>();

	/**
	 * 添加服务项
	 *
	 * @return 列表中的第一个服务项
	 */
	public NewMenuInfo addItem() {
		NewMenuInfo menuInfo = new NewMenuInfo();
		items.add(menuInfo);
		// Returns the first item, which is the new one only when the list was empty before the
		// add.
		return items.get(0);
	}

	@Override
	public MenuSection clone() {
		MenuSection section = null;
		try {
			section = (MenuSection) super.clone();
			// A fresh list holds a clone of each item, so the copy's items are not shared with
			// this section. On the unreachable clone failure the method returns null.
			section.items = new ArrayList<>();

			for (int i = 0; i < items.size(); i++) {
				section.items.add(items.get(i).clone());
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return section;
	}
}
