/*
 * Stores Family entities in the family table through the database that the AccessHelper singleton
 * provides. Each write method opens its own transaction on the writable database. It marks the
 * transaction successful only when the SQLite call reports a row written or affected, and it ends
 * the transaction in finally, so a rejected or zero-row write is rolled back. findById turns a row
 * back into a Family by column position. save and insertAll call findById first to choose between
 * update and insert, because a second insert with the same family_id would break the primary key.
 */
package com.branoro.msmartsdk.access.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branoro.msmartsdk.access.entity.Family;

import java.util.List;

public class FamilyDao extends BaseDao<Family>
{
    private static final String selectAllQuery = 
        String.format( "SELECT * FROM '%s'", "family");

    /**
     * The id is bound to the ? placeholder when findById runs the query, so it never becomes part
     * of the SQL text.
     */
    private static final String selectByIdQuery = 
        String.format( "SELECT * FROM '%s' WHERE family_id = ?", "family");

    @Override
    protected String getTableName() 
    {
        return "family";
    }

    @Override
    protected String createTableSql() 
    {
        // findById reads the result of SELECT * by position, so the column order here fixes its
        // indexes: family_id is 0 and family_create_time is 6. If you reorder or add columns,
        // change both places together.
        return String.format( "CREATE TABLE '%s'(%s)", 
                getTableName(), 
                "'family_id' TEXT PRIMARY KEY NOT NULL," + 
                "'family_number' TEXT NOT NULL," + 
                "'family_name' TEXT NOT NULL," + 
                "'family_description' TEXT," + 
                "'family_address' TEXT," + 
                "'family_coordinate' TEXT," + 
                "'family_create_time' TEXT");
    }

    public boolean insert( Family family ) 
    {
        boolean result = false;
        SQLiteDatabase sqLiteDatabase = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();

        sqLiteDatabase.beginTransaction();
        try 
        {
            // Every column is written, and a null getter result is stored as SQL NULL.
            ContentValues contentValues = new ContentValues();
            contentValues.put("family_id",             family.getFamilyID());            
            contentValues.put("family_number",         family.getFamilyNumber());            
            contentValues.put("family_name",           family.getFamilyName());            
            contentValues.put("family_description",    family.getFamilyDescription());            
            contentValues.put("family_address",        family.getFamilyAddress());            
            contentValues.put("family_coordinate",     family.getFamilyCoordinate());            
            contentValues.put("family_create_time",    family.getFamilyCreateTime());            

            // insert returns the new rowid, or -1 when SQLite rejects the row, for example a
            // duplicate family_id or a null family_number or family_name.
            long r = sqLiteDatabase.insert(
                    "family", 
                    null, 
                    contentValues);
            if ( r <= 0) 
            {
                // Returning here skips setTransactionSuccessful, so the endTransaction call in
                // finally rolls the transaction back.
                return false;
            }

            result = true;
            sqLiteDatabase.setTransactionSuccessful();
        } 
        catch (Exception ex) 
        {
            result = false;
            ex.printStackTrace();
        } 

        finally
        {
            // A finally block runs on every path, including the early return and the exception
            // path, so the transaction opened above is always ended.
            sqLiteDatabase.endTransaction();
        }

        return result;
    }

    // Inserts new families and updates existing ones; true only if every row was written
    public boolean insertAll( List<Family> entityList ) 
    {
        boolean result = false;

        int count = 0;
        SQLiteDatabase sqLiteDatabase = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase(); 

        sqLiteDatabase.beginTransaction();

        try 
        {
            // All rows share the one transaction opened above, so they are committed together in a
            // single endTransaction.
            for (Family family : entityList) 
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("family_id", family.getFamilyID());            
                contentValues.put("family_number", family.getFamilyNumber());            
                contentValues.put("family_name",           family.getFamilyName());            
                contentValues.put("family_description",    family.getFamilyDescription());            
                contentValues.put("family_address",        family.getFamilyAddress());            
                contentValues.put("family_coordinate",     family.getFamilyCoordinate());            
                contentValues.put("family_create_time", family.getFamilyCreateTime());            

                // An id that is already stored is updated in place rather than inserted, because
                // inserting it again would break the primary key.
                if (this.findById( family.getFamilyID() ) != null) 
                {
                    contentValues.put("family_create_time", family.getFamilyCreateTime());             
                    long r = sqLiteDatabase.update(
                            "family", 
                            contentValues, 
                            "family_id=?", 
                            new String[] {family.getFamilyID()});
                    if ( r <= 0)
                    {
                        // A row that fails is skipped and the loop goes on, and the rows already
                        // written are still committed. Example: with three families where the
                        // second update affects 0 rows, count ends at 2, the result is false, and
                        // the first and third rows are saved.
                        continue;
                    }
                } 
                else 
                {
                    long r = sqLiteDatabase.insert(
                            "family", 
                            null, 
                            contentValues);
                    if ( r <= 0)
                    {
                        continue;
                    }
                }
                count++;
            }
            // Reached even when some rows were skipped, so a partial batch is committed, not
            // rolled back.
            sqLiteDatabase.setTransactionSuccessful();
        } 
        catch (Exception ex) 
        {
            result = false;
            ex.printStackTrace();

        } 
        finally 
        {
            sqLiteDatabase.endTransaction();
        }

        // Set after the finally block, so it decides the result on every path. An exception stops
        // counting early, which leaves count below the list size, and an empty list gives 0 == 0,
        // which is true.
        result = (count == entityList.size());
        return result;
    }

    public boolean save( Family family ) 
    {
        // The lookup and the write that follows run in separate transactions.
        if (this.findById( family.getFamilyID()) != null) 
        {
            return this.update( family );
        } 

        return this.insert( family );    
    }

    public boolean delete( Family family ) 
    {
        boolean result = false;
        SQLiteDatabase sqLiteDatabase = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();
        sqLiteDatabase.beginTransaction();

        try 
        {
            // delete returns the number of rows removed, and 0 means no family had that id, which
            // is reported as false.
            long r = sqLiteDatabase.delete(
                    "family", 
                    "family_id=?", 
                    new String[]{family.getFamilyID()});
            if ( r <= 0)
            {
                return false;
            }
            sqLiteDatabase.setTransactionSuccessful();

            result = true;
        } 
        catch (Exception ex) 
        {
            result = false;
            ex.printStackTrace();
        } 
        finally 
        {    
            sqLiteDatabase.endTransaction(); 
        }

        return result;
    }

    public boolean update( Family family ) 
    {
        boolean result = false;
        SQLiteDatabase sqLiteDatabase = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();
        sqLiteDatabase.beginTransaction();

        try 
        {
            ContentValues contentValues = new ContentValues();
            // family_id is rewritten with the same value that the where clause matches, so the key
            // of the row does not change.
            contentValues.put("family_id", family.getFamilyID());            
            contentValues.put("family_number", family.getFamilyNumber());            
            contentValues.put("family_name",           family.getFamilyName());            
            contentValues.put("family_description",    family.getFamilyDescription());            
            contentValues.put("family_address",        family.getFamilyAddress());            
            contentValues.put("family_coordinate",     family.getFamilyCoordinate());            
            contentValues.put("family_create_time",    family.getFamilyCreateTime());            

            long r = sqLiteDatabase.update(
                    "family", 
                    contentValues, 
                    "family_id=?", 
                    new String[] {family.getFamilyID()});
            // 0 rows affected means no family with that id exists; the empty transaction is ended
            // without commit and false is returned.
            if ( r <= 0)
            {
                return false;
            }
            sqLiteDatabase.setTransactionSuccessful();
            result = true;
        } 
        catch (Exception ex) 
        {
            result = false;
            ex.printStackTrace();
        } 
        finally 
        {    
            sqLiteDatabase.endTransaction();
        }

        return result;
    }

    public Family findById( String id )
    {
        Family family = null;
        // The method only reads, so it uses the readable database.
        SQLiteDatabase sqLiteDatabase = AccessHelper.getInstance().getDatabaseHelper().getReadableDatabase();

        Cursor cursor = null;

        try 
        {
            cursor =  sqLiteDatabase.rawQuery(selectByIdQuery, new String[]{id});
            // Only the first matching row is used. An empty result returns null, and the finally
            // block still closes the cursor.
            if ( !cursor.moveToFirst())
            {
                return null;
            }                   
            family = new Family();
            family.setFamilyID( cursor.getString(0));
            family.setFamilyNumber( cursor.getString(1));
            family.setFamilyName( cursor.getString(2));
            family.setFamilyDescription( cursor.getString(3));
            family.setFamilyAddress( cursor.getString(4));
            family.setFamilyCoordinate( cursor.getString(5));
            family.setFamilyCreateTime( cursor.getString(6));
        } 
        catch (Exception ex) 
        {
            // A read error is printed and reported as null, the same as a missing family, so a
            // caller cannot tell the two cases apart.
            family = null;
            ex.printStackTrace();
        } 
        finally 
        {
            if (cursor != null)
                cursor.close();

        }

        return family;
    }

}
