/*
 * Groups menu sections under a category and makes deep copies of that tree.
 */
package com.welvaza.baselib.bean.menu;

import java.util.ArrayList;

public class MenuCategory implements Cloneable {

	public String categoryId;

	public String categoryName;

	public String icon;

	public String color;

	public String url;
	
	public String desc;
	public int spanCount;
    public int position;

	public ArrayList<MenuSection> sections = new ArrayList<>();

	/**
	 * 添加组
	 * 
	 * @return 列表中的第一个组
	 */
	public MenuSection addSection() {
		MenuSection section = new MenuSection();
		sections.add(section);
		// The new section is appended, but the method returns sections.get(0). On an empty list
		// that is the new section; otherwise it is the existing first one.
		return sections.get(0);
	}

	@Override
	public MenuCategory clone() {
		MenuCategory category = null;
		try {
			category = (MenuCategory) super.clone();
			// super.clone would share the sections list, so a fresh list is filled with a clone of
			// each section. The catch cannot run because the class implements Cloneable.
			category.sections = new ArrayList<>();

			for (int i = 0; i < this.sections.size(); i++) {
				category.sections.add(sections.get(i).clone());
			}

		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return category;
	}
}
