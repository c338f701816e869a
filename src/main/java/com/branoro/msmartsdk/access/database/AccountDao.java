/*
 * Describes the account table to the shared DAO base: its table name and its CREATE TABLE
 * statement, with user_id as the required text primary key and a required password column.
 */
package com.branoro.msmartsdk.access.database;

import com.branoro.msmartsdk.access.entity.Account;

public class AccountDao extends BaseDao<Account>
{   
    private static final String selectAllQuery = 
        String.format( "SELECT * FROM '%s'", "account");

    private static final String selectByIdQuery = 
        String.format( "SELECT * FROM '%s' WHERE user_id=?", "account");

    @Override
    protected String getTableName() 
    {
        return "account";
    }

    @Override
    protected String createTableSql() 
    {
        StringBuilder sb = new StringBuilder();
         
        return String.format( "CREATE TABLE '%s'(%s)", 
                getTableName(), 
                sb.append("'user_id' TEXT PRIMARY KEY NOT NULL,").
                   append("'user_email',").
                   append("'user_mobile',").
                   append("'user_password' TEXT NOT NULL").toString() );  
    }
}
