/*
 * Keeps blacklisted cards in memory, grouped by device, and mirrors them to the black_cards table.
 * load rebuilds the two-level map from the table, and the other mutators change only memory. save
 * replaces the whole table with the map's contents, so changes persist only after save.
 */
package app.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.base.BaseDao;

import com.lope.smartlife.frame.model.BlackCard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackCardDao extends BaseDao {

    private static BlackCardDao instance;
    /**
     * Maps devId to a map of cardId to card; when the same device and card pair is added twice,
     * only the last card is kept.
     */
    public Map<Integer, Map<Integer, BlackCard>> cardsByDevice = new HashMap<>();

    public static BlackCardDao getInstance() {
        if (instance == null) {
            synchronized (BlackCardDao.class) {
                if (instance == null) {
                    instance = new BlackCardDao();
                }
            }
        }
        return instance;
    }

    private BlackCardDao() {
    }

    public final boolean load() {
        cardsByDevice.clear();
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.query("black_cards", null, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            BlackCard card = new BlackCard();
            card.devId = cursor.getInt(cursor.getColumnIndex("dev_id"));
            card.cardId = cursor.getInt(cursor.getColumnIndex("card_id"));
            card.status = cursor.getInt(cursor.getColumnIndex("status"));
            addCard(card);
        }
        cursor.close();
        db.close();
        return true;
    }

    public final boolean save() {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // The clear and the inserts share one transaction, so an exception rolls both back and
            // the old rows remain. An empty map leaves the table empty.
            BaseDao.clearTable(db,"black_cards");
            for (Map<Integer, BlackCard> map : cardsByDevice.values()) {
                for (BlackCard blackCard : map.values()) {

                    ContentValues values = new ContentValues();

                    values.put("dev_id", blackCard.devId);
                    values.put("card_id", blackCard.cardId);
                    values.put("status", blackCard.status);
                    db.insert("black_cards", null, values);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return true;
    }

    public final void removeDevice(int devId) {
        cardsByDevice.remove(devId);
    }

    /**
     * Returns the live inner map, or null if the device has no entry; changing the result changes
     * the cache.
     */
    public final Map<Integer, BlackCard> getCardsForDevice(int devId) {
        Map<Integer, BlackCard> cards = cardsByDevice.get(devId);
        return cards;
    }

    public final void removeCards(int devId, List<Integer> cardIds) {
        Map<Integer, BlackCard> cardsForDevice = getCardsForDevice(devId);
        if (cardsForDevice == null) {
            return;
        }
        for (Integer cardId : cardIds) {
            cardsForDevice.remove(cardId);
        }
        // An emptied device is removed, so removal leaves no empty map behind. For example, with
        // device 7 holding cards 1 and 2, removeCards(7, [1, 2]) deletes key 7.
        if (cardsForDevice.isEmpty()) {
            cardsByDevice.remove(devId);
        }
    }

    /**
     * Unlike getCardsForDevice this never returns null: a new device gets an empty map that is
     * stored in the cache.
     */
    public final Map<Integer, BlackCard> getOrCreateCards(int devId) {
        Map<Integer, BlackCard> map = this.cardsByDevice.get(devId);
        if (map != null) return map;
        HashMap<Integer, BlackCard> hashMap = new HashMap<>();
        this.cardsByDevice.put(devId, hashMap);
        return hashMap;
    }

    public final void addCard(BlackCard blackCard) {
        getOrCreateCards(blackCard.devId).put(blackCard.cardId, blackCard);
    }

}
