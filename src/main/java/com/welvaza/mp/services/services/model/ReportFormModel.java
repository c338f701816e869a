/*
 * Plain record of a report form entry: id, name and sort order.
 */
package com.welvaza.mp.services.services.model;

public class ReportFormModel {
    public int id;
    public String name;
    public int sort;
}
