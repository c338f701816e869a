/*
 * Stores User profiles in the user table, with user_id as the text primary key, using the database
 * that the AccessHelper singleton provides. Every write opens its own transaction on the writable
 * database, commits only if SQLite reports a row, and ends the transaction in finally. findById
 * rebuilds a User by the column positions set in createTableSql. save and insertAll use that
 * lookup to decide between update and insert, which avoids a primary-key clash on an id that is
 * already stored.
 */
package com.branoro.msmartsdk.access.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branoro.msmartsdk.access.entity.User;

import java.util.List;

public class UserDao extends BaseDao<User>
{   
    private static final String selectAllQuery = 
        String.format( "SELECT * FROM '%s'", "user");

    /**
     * The id is bound to the ? placeholder by findById.
     */
    private static final String selectByIdQuery = 
        String.format( "SELECT * FROM '%s' WHERE user_id=?", "user");

    @Override
    protected String getTableName() 
    {
        return "user";
    }

    @Override
    protected String createTableSql() 
    {
        StringBuilder sb = new StringBuilder();
        
        // findById reads SELECT * by index, so this order is part of the mapping: user_id 0
        // through user_pic_url 9. Keep the two in step when you change columns.
        return String.format( "CREATE TABLE '%s'(%s)", 
                getTableName(), 
                sb.append("'user_id' TEXT PRIMARY KEY NOT NULL,").
                   append("'user_nick_name' TEXT,").
                   append("'user_signature' TEXT,").
                   append("'user_sex' TEXT,").
                   append("'user_age' TEXT,").
                   append("'user_address' TEXT,").
                   append("'user_telephone' TEXT,").
                   append("'user_email' TEXT,").
                   append("'user_mobile' TEXT,").
                   append("'user_pic_url' TEXT").
                   toString() );  
    }

    public boolean insert( User entity ) 
    {
        boolean result = false;
        SQLiteDatabase sqLiteDatabase = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();

        sqLiteDatabase.beginTransaction();
        try 
        {
            ContentValues contentValues = new ContentValues();
            // All ten columns are written; a null getter value is stored as SQL NULL, and only
            // user_id may not be null.
            contentValues.put("user_id"             , entity.getUserID());            
            contentValues.put("user_nick_name"      , entity.getUserNickName());                
            contentValues.put("user_signature"      , entity.getUserSignature());            
            contentValues.put("user_sex"            , entity.getUserSex());            
            contentValues.put("user_age"            , entity.getUserAge());            
            contentValues.put("user_address"        , entity.getUserAddress());            
            contentValues.put("user_telephone"      , entity.getUserTelephone());            
            contentValues.put("user_email"          , entity.getUserEmail());            
            contentValues.put("user_mobile"         , entity.getUserMobile());            
            contentValues.put("user_pic_url"        , entity.getUserPicUrl());                 

            // The call gives the new rowid, or -1 when the row is rejected, for example an
            // existing user_id or a null id.
            long r = sqLiteDatabase.insert(
                    "user", 
                    null, 
                    contentValues);
            if ( r <= 0)
            {
                // Returning here skips setTransactionSuccessful, so endTransaction in finally
                // rolls the transaction back.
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
            // This finally block runs after the early return as well, so the transaction is never
            // left open.
            sqLiteDatabase.endTransaction();
        }

        return result;
    }

    // Inserts new users and updates existing ones; true only if every row was written
    public boolean insertAll( List<User> entityList ) 
    {
        boolean result = false;
        int count = 0;
        SQLiteDatabase sqLiteDatabase = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase(); 

        sqLiteDatabase.beginTransaction();

        try 
        {
            // Every user in the list is written inside the single transaction begun above.
            for (User user : entityList) 
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("user_id"             , user.getUserID());            
                contentValues.put("user_nick_name"      , user.getUserNickName());                
                contentValues.put("user_signature"      , user.getUserSignature());            
                contentValues.put("user_sex"            , user.getUserSex());            
                contentValues.put("user_age"            , user.getUserAge());            
                contentValues.put("user_address"        , user.getUserAddress());            
                contentValues.put("user_telephone"      , user.getUserTelephone());            
                contentValues.put("user_email"          , user.getUserEmail());            
                contentValues.put("user_mobile"         , user.getUserMobile());            
                contentValues.put("user_pic_url"        , user.getUserPicUrl());                 

                // A stored id is updated instead of inserted, because an insert would break the
                // primary key.
                if (this.findById( user.getUserID()) != null) 
                {
                    long r = sqLiteDatabase.update(
                            "user", 
                            contentValues, 
                            "user_id = ?", 
                            new String[] {user.getUserID()});
                    if ( r <= 0)
                    {
                        // A failed row is not counted and the loop goes on; the other rows are
                        // still committed.
                        continue;
                    }
                } 
                else 
                {
                    long r = sqLiteDatabase.insert(
                            "user", 
                            null, 
                            contentValues);
                    if ( r <= 0)
                    {
                        continue;
                    }
                }

                count++;
            }
            // Runs even when rows were skipped, so a partial batch is kept.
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

        // Decided after finally: true only when every user was written. Example: 5 users with one
        // update hitting 0 rows give count 4 and false, with 4 rows saved. An exception leaves
        // count short, so the result is false; an empty list gives true.
        result = (count == entityList.size());
        return result;
    }

    public boolean save( User user ) 
    {
        // The lookup and the write that follows are separate transactions.
        if (this.findById( user.getUserID()) != null) 
        {
            return this.update( user );
        } 

        return this.insert( user );    
    }

    public boolean delete( User entity ) 
    {
        boolean result = false;
        SQLiteDatabase sqLiteDatabase = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();
        sqLiteDatabase.beginTransaction();

        try 
        {
            // The call returns the number of rows removed; 0 means no user had that id and gives
            // false.
            long r = sqLiteDatabase.delete(
                    "user", 
                    "user_id = ?", 
                    new String[]{entity.getUserID()});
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

    public boolean update( User entity ) 
    {
        boolean result = false;
        SQLiteDatabase sqLiteDatabase = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();
        sqLiteDatabase.beginTransaction();

        try 
        {
            ContentValues contentValues = new ContentValues();
            // user_id is set to the value the where clause matches, so the key of the row stays
            // the same.
            contentValues.put("user_id"             , entity.getUserID());            
            contentValues.put("user_nick_name"      , entity.getUserNickName());                
            contentValues.put("user_signature"      , entity.getUserSignature());            
            contentValues.put("user_sex"            , entity.getUserSex());            
            contentValues.put("user_age"            , entity.getUserAge());            
            contentValues.put("user_address"        , entity.getUserAddress());            
            contentValues.put("user_telephone"      , entity.getUserTelephone());            
            contentValues.put("user_email"          , entity.getUserEmail());            
            contentValues.put("user_mobile"         , entity.getUserMobile());            
            contentValues.put("user_pic_url"        , entity.getUserPicUrl());                 


            long r = sqLiteDatabase.update(
                    "user", 
                    contentValues, 
                    "user_id = ?", 
                    new String[] {entity.getUserID()});
            // 0 rows affected means the user does not exist; false is returned without commit.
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

    public User findById( String id )
    {
        User user = null;
        // A read-only lookup, so the readable database is enough.
        SQLiteDatabase sqLiteDatabase = AccessHelper.getInstance().getDatabaseHelper().getReadableDatabase();

        Cursor cursor = null;
        try
        {
            cursor =  sqLiteDatabase.rawQuery(UserDao.selectByIdQuery, new String[]{id});
            // An empty result returns null; the finally block still closes the cursor.
            if ( !cursor.moveToFirst())
            {
                return null;
            }                   
            user = new User();
            // The indexes follow the column order in createTableSql.
            user.setUserID( cursor.getString(0));
            user.setUserNickName( cursor.getString(1));
            user.setUserSignature( cursor.getString(2));
            user.setUserSex( cursor.getString(3));
            user.setUserAge( cursor.getString(4));
            user.setUserAddress( cursor.getString(5));
            user.setUserTelephone( cursor.getString(6));
            user.setUserEmail( cursor.getString(7));
            user.setUserMobile( cursor.getString(8));
            user.setUserPicUrl( cursor.getString(9));
        } 
        catch (Exception ex) 
        {
            // Errors are printed and reported as null, the same as a user that is not found.
            user = null;
            ex.printStackTrace();
        } 
        finally 
        {
            if (cursor != null)
                cursor.close();
        }

        return user;
    }

}
