package app.advert.data;

import java.util.List;

public class AdvertConfigData {
    // Field names are the JSON keys read by Gson
    public static class Item {
        public String name;
        public String value;
    }

    public List<Item> items;
}
