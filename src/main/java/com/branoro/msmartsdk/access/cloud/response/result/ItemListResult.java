/*
 * Models a response holding a list of records, each carrying id, title, content, status and type
 * as strings.
 */
package com.branoro.msmartsdk.access.cloud.response.result;

import java.util.List;

public class ItemListResult {
    public List<Record> items;

    public class Record {
        public String id;
        public String title;
        public String content;
        public String status;
        public String type;
    }
}
