package app.advert.data;

import java.util.List;

public class AdvertConfigData {
    // Field names are the JSON keys read by Gson
    public static class Item {
        public String a;
        public String b;
    }

    public List<Item> a;
}
