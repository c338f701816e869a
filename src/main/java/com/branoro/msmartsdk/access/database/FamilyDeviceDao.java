/*
 * Keeps links between a family_id and a device serial number, with an activation flag, in the
 * family_device table. Each write method runs one SQLite call inside its own transaction on the
 * writable database, commits only when rows are reported, and ends the transaction in finally.
 * Because device_sn is UNIQUE, a serial number belongs to at most one row, so save and replaceAll
 * both end up replacing any earlier row for that serial. The read methods rebuild FamilyDevice
 * objects by column position and turn the stored text "true"/"false" back into a boolean.
 */
package com.branoro.msmartsdk.access.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branoro.msmartsdk.access.entity.FamilyDevice;

import java.util.ArrayList;
import java.util.List;

public class FamilyDeviceDao extends BaseDao<FamilyDevice>
{
    private static final String selectAllQuery = 
        String.format( "SELECT * FROM '%s'", "family_device");

    /**
     * Used by listByFamilyId; the family id is bound as a parameter.
     */
    private static final String selectByFamilyIdQuery = 
        String.format( "SELECT * FROM '%s' WHERE family_id = ?", "family_device");

    /**
     * Nothing in this class runs this query; deleteBySn and deleteDevice match device_sn through
     * delete's where clause instead.
     */
    private static final String selectBySnQuery = 
        String.format( "SELECT * FROM '%s' WHERE device_sn = ?", "family_device");

    @Override
    protected String getTableName() 
    {
        return "family_device";
    }

    @Override
    protected String createTableSql() 
    {
        StringBuilder sb = new StringBuilder();
       
        // The column order fixes the indexes the read methods use with SELECT *: 0 family_id, 1
        // device_sn, 2 is_activated.
        return String.format( "CREATE TABLE '%s'(%s)", 
                getTableName(), 
                sb.append("'family_id' INTEGER NOT NULL,").
                   append("'device_sn' TEXT NOT NULL UNIQUE,").
                   append("'is_activated' BOOLEAN NOT NULL,").
                   append("UNIQUE ('family_id','device_sn')").toString());  
    }
    
    public boolean insert( FamilyDevice device ) 
    {
        boolean result = false;
        SQLiteDatabase sqLiteDatabase = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();

        sqLiteDatabase.beginTransaction();
        try 
        {
            ContentValues contentValues = new ContentValues();
            contentValues.put("family_id", device.getFamilyID());            
            contentValues.put("device_sn", device.getDeviceSN());            
            // The flag is stored as the text "true" or "false", and the read methods parse it back
            // with Boolean.parseBoolean.
            contentValues.put("is_activated", device.isActivated() ? "true" : "false");          

            // The call returns -1 when SQLite rejects the row, for example a serial number that is
            // already stored, because of the UNIQUE constraint.
            long r = sqLiteDatabase.insert(
                    "family_device", 
                    null, 
                    contentValues);
            if ( r <= 0) 
            {
                // The early return skips setTransactionSuccessful, so endTransaction in finally
                // rolls back.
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
            sqLiteDatabase.endTransaction();
        }

        return result;
    }

    public boolean replaceAll( List<FamilyDevice> entityList ) 
    {
        boolean result = false;

        int count = 0;
        SQLiteDatabase sqLiteDatabase = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase(); 

        sqLiteDatabase.beginTransaction();

        try 
        {
            for (FamilyDevice device : entityList) 
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("family_id", device.getFamilyID());            
                contentValues.put("device_sn", device.getDeviceSN());            
                contentValues.put("is_activated", device.isActivated() ? "true" : "false");          

                // replace is SQLite's INSERT OR REPLACE: a row with the same device_sn is removed
                // first and the new row is inserted. The call returns -1 only when the row is
                // still rejected, for example a null device_sn.
                long r = sqLiteDatabase.replace(
                        "family_device", 
                        null, 
                        contentValues);
                if ( r <= 0) 
                {
                   // A failed row is skipped; the others are still committed when the loop ends.
                   continue;
                }
                
                count++;
            }
            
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

        // Evaluated after finally, so the result is true only when every row was written. Example:
        // 4 devices with one rejected give count 3 and false, and the 3 good rows are kept. An
        // empty list gives true.
        result = (count == entityList.size());
        return result;
    }

    // Drops any row for the same serial number before inserting; always reports success
    public boolean save( FamilyDevice device ) 
    {
        // The false result that deleteBySn gives for an unknown serial is ignored, and so is the
        // result of insert. The delete and the insert run in separate transactions, so a rejected
        // insert leaves the old row already removed.
        deleteBySn( device.getDeviceSN() );
        this.insert( device );
        return true;   
    }

    public boolean deleteDevice( FamilyDevice device ) 
    {
        boolean result = false;
        SQLiteDatabase sqLiteDatabase = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();
        sqLiteDatabase.beginTransaction();

        try 
        {
            // Matches by serial number only, so the device's family_id plays no part in which row
            // is removed.
            long r = sqLiteDatabase.delete(
                    "family_device", 
                    "device_sn = ?", 
                    new String[]{device.getDeviceSN() });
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

    public boolean updateDevice( FamilyDevice device ) 
    {
        boolean result = false;
        SQLiteDatabase sqLiteDatabase = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();
        sqLiteDatabase.beginTransaction();

        try 
        {
            ContentValues contentValues = new ContentValues();
            // device_sn is not in the values; the row is found by serial number and only its
            // family and flag change.
            contentValues.put("family_id", device.getFamilyID());            
            contentValues.put("is_activated", device.isActivated() ? "true" : "false");            

            long r = sqLiteDatabase.update(
                    "family_device", 
                    contentValues, 
                    "device_sn = ?", 
                    new String[] {device.getDeviceSN()});
            // 0 rows affected means no row has this serial number; the transaction ends without
            // commit and false is returned.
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

    public boolean deleteByFamilyId( String familyId )
    {
        boolean result = false;
        SQLiteDatabase sqLiteDatabase = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase(); 
        sqLiteDatabase.beginTransaction();

        try 
        {
            long r = sqLiteDatabase.delete(
                    "family_device", 
                    "family_id = ? ", 
                    new String[]{familyId});
            // A family with no devices yields 0 and therefore false, as does a database error.
            if ( r <= 0)
            {
                return false;
            }

            sqLiteDatabase.setTransactionSuccessful();

            result =  true;
        } 
        catch (Exception ex) 
        {
            // result is still false here, so an exception is reported the same way as deleting no
            // rows.
            ex.printStackTrace();
        } 
        finally 
        {        
            sqLiteDatabase.endTransaction();
        }

        return result;
    }

    public boolean deleteBySn( String sn )
    {
        boolean result = false;
        SQLiteDatabase sqLiteDatabase = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase(); 
        sqLiteDatabase.beginTransaction();

        try 
        {
            long r = sqLiteDatabase.delete(
                    "family_device", 
                    "device_sn = ? ", 
                    new String[]{sn});
            // The caller can't tell "no such serial" from a failure: both give false.
            if ( r <= 0)
            {
                return false;
            }

            sqLiteDatabase.setTransactionSuccessful();

            result =  true;
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
        } 
        finally 
        {        
            sqLiteDatabase.endTransaction();
        }

        return result;
    }
    
    @Override
    public boolean deleteAll() 
    {
        boolean result = false;
        SQLiteDatabase sqLiteDatabase = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase(); 
        sqLiteDatabase.beginTransaction();

        try 
        {
            // A null where clause removes every row in the table. An already empty table deletes 0
            // rows, so the method returns false.
            long r = sqLiteDatabase.delete(
                    "family_device", 
                    null, 
                    null);
            if ( r <= 0)
            {
                return false;
            }

            sqLiteDatabase.setTransactionSuccessful();

            result =  true;
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
        } 
        finally 
        {        
            sqLiteDatabase.endTransaction();
        }

        return result;
    }
    
    /**
     * Returns an empty list when nothing matches; after an error it returns the rows read before
     * the error, and it never returns null.
     */
    public List<FamilyDevice> listByFamilyId( String familyID )
    {
        SQLiteDatabase sqLiteDatabase = AccessHelper.getInstance().getDatabaseHelper().getReadableDatabase();
        
        List<FamilyDevice> deviceList = new ArrayList<FamilyDevice>();
        Cursor cursor = null;
                
        try
        {
            cursor = sqLiteDatabase.rawQuery(
                    FamilyDeviceDao.selectByFamilyIdQuery, 
                    new String[] {familyID});
        
            while( cursor.moveToNext())
            {
                FamilyDevice device = new FamilyDevice();
                device.setFamilyID( cursor.getString(0));
                device.setDeviceSN( cursor.getString(1));
                // Boolean.parseBoolean is true only for "true", ignoring case; a null or any other
                // text reads as false.
                device.setActivated( Boolean.parseBoolean( cursor.getString(2)));
                deviceList.add( device );
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if (cursor != null) 
                cursor.close();
        }
        
        return deviceList;
    }
    
    /**
     * Same row mapping as listByFamilyId, without a filter.
     */
    public List<FamilyDevice> listAll( )
    {
        SQLiteDatabase sqLiteDatabase = AccessHelper.getInstance().getDatabaseHelper().getReadableDatabase();
        
        List<FamilyDevice> deviceList = new ArrayList<FamilyDevice>();
        Cursor cursor = null;
                
        try
        {
            cursor = sqLiteDatabase.rawQuery(
                    FamilyDeviceDao.selectAllQuery, 
                    null);
        
            while( cursor.moveToNext())
            {
                FamilyDevice device = new FamilyDevice();
                device.setFamilyID( cursor.getString(0));
                device.setDeviceSN( cursor.getString(1));
                device.setActivated( Boolean.parseBoolean( cursor.getString(2)));
                deviceList.add( device );
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if (cursor != null) 
                cursor.close();
        }
        
        return deviceList;
    }
    
    public FamilyDevice findByFamilyAndSn( String familyID, String deviceSn )
    {
        // Only reads, although it asks for the writable database.
        SQLiteDatabase sqLiteDatabase = AccessHelper.getInstance().getDatabaseHelper().getWritableDatabase();

        Cursor cursor = null;

        try {

            StringBuilder sb = new StringBuilder();

            // Appends the filter to the unfiltered SELECT, so the text is SELECT * FROM
            // 'family_device' where family_id = ? AND device_sn = ?, with both values bound.
            cursor = sqLiteDatabase.rawQuery( sb.append(FamilyDeviceDao.selectAllQuery)
                    .append(" where family_id = ? AND device_sn = ?").toString(),
                    new String[]{familyID, deviceSn });

            // At most one row can match, since device_sn is unique; the finally block closes the
            // cursor even on this return.
            if ( cursor.moveToNext()) {

                FamilyDevice familyDevice = new FamilyDevice();
                familyDevice.setFamilyID( cursor.getString(0));
                familyDevice.setDeviceSN( cursor.getString(1));
                familyDevice.setActivated(Boolean.parseBoolean(cursor.getString(2)));
                return  familyDevice;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if (cursor != null)
                cursor.close();

        }
        // Reached when no row matches or an exception was printed.
        return null;

    }
}
