/*
 * Wraps a SQLite database named message.db at schema version 4, with one t_message table keyed by
 * package name, and offers query, insert, update and delete helpers over any table. The filtered
 * helpers share one way of building WHERE clauses from a list of column names and a list of
 * values. Failures inside their transactions are caught and logged, not thrown. The writing
 * helpers close their handle afterwards, while query leaves it open so the returned cursor stays
 * readable. The database field holds the most recent handle and is replaced by each call.
 */
package com.service.pushservice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.service.log.Logger;

public class DatabaseHelper extends SQLiteOpenHelper{

 	public DatabaseHelper(Context ctx) {
		super(ctx, "message.db", null, 4);
	}

 	SQLiteDatabase database = null;

 	private String buildDeleteSql(String  table, String whereStr){
 		StringBuffer sql = new StringBuffer("delete from "+table+" where "+whereStr);
 		return sql.toString();
 	}

 	/**
 	 * With one column name, this repeats that column length times joined by or, so {packageName}
 	 * with length 2 gives " packageName = ? or packageName = ?". With several names, it uses the
 	 * first length names joined by and. The clause holds placeholders only, so the values are
 	 * bound separately.
 	 */
 	private String buildWhereClause(String[] whereArgs, int length){
 		StringBuffer whereClause = new StringBuffer(" ");
 		
 	 	if(whereArgs.length==1){
 	 		//同一列的多个值，用 or 连接
 	 		for(int i=0;i<length;i++){	
 	 			whereClause.append(whereArgs[0]+" = ?");
 	 			if(i<length-1){
 	 				whereClause.append(" or ");
 	 			}
 	 		}
 	 	}else{
 	 		//多个列的条件，用 and 连接
 	 		for(int i=0;i<length;i++){	
 	 			whereClause.append(whereArgs[i]+" = ?");
 	 			if(i<length-1){
 	 				whereClause.append(" and ");
 	 			}
 	 		}
 	 	}
 		return whereClause.toString();
 	}

 	//取前 length 个参数值作为绑定参数
 	private String[] buildWhereValues(String[] whereParms, int length){
 		// Throws an index error if whereParms has fewer than length entries, which callers catch
 		// and log as a failed operation.
 		String[] values = new String[length];
 		System.arraycopy(whereParms, 0, values, 0, length);
 		return values;
 	}

  	/**
  	 * Returns null when the query throws, and otherwise a cursor on the still-open database. A
  	 * null whereArgs selects all rows, and in the multi-column case values beyond the column count
  	 * are ignored.
  	 */
  	public Cursor  query(String table, String[] whereArgs,String [] whereParms, String[] columns,String orderBy){
 		database = getReadableDatabase();
 		database.beginTransaction ();
 		Cursor cursor = null;
 		try{
 			if(whereArgs==null){
 				cursor = database.query(table, columns, null, null, null, null, orderBy);
 			}else{
 				if(whereArgs.length == 1){
 					if(whereParms.length==1){
 						cursor = database.query(table, columns, whereArgs[0]+"= ?", whereParms, null, null, orderBy);
 					}
 					else{
 						String whereStr = buildWhereClause(whereArgs,whereParms.length);
 						cursor = database.query(table, columns, whereStr, whereParms, null, null, orderBy);
 					}
 				}else{
 					String whereStr = buildWhereClause(whereArgs,whereArgs.length);
 					cursor = database.query(table, columns, whereStr, buildWhereValues(whereParms,whereArgs.length), null, null, orderBy);
 				}
 			}
 			database.setTransactionSuccessful();
 		}catch(Exception e){
 			Logger.error("xjmcc_push", "::query: "+table+"Query Error!");
 		}finally{
 			database.endTransaction();
 		}
 		return cursor;
 	}
 	
 	public void closeDatabase(){
 		try{
 			close();
 		}catch(Exception e){
 			Logger.error("xjmcc_push", "::closeDatabase: closeDatabase fail!");
 		}
	} 	
	
	/**
	 * Closes the given handle if it is open. The null assignment only clears the parameter, so the
	 * finally block closes again only when an exception stopped the first close.
	 */
	public void closeDb(SQLiteDatabase db){ 
		try{ 
		 	if(db != null){ 
		 		if(db.isOpen()){ 
		 			db.close(); 
		 			db=null; 
		 		} 
			} 
	 	} 
		catch(Exception e){ 
			Logger.error("xjmcc_push", "::close: closecurrentDatabase fail!");
		} 
		finally{ 
			if(db!=null){ 
				db.close(); 
			} 
		} 
	} 
	 
 	public void insert(String table, ContentValues cv){
    	database = getWritableDatabase();
    	database.beginTransaction();
    	try {
        	// Returns the new row id, or -1 when the insert fails, which is logged but still lets
        	// the transaction commit.
        	long result = database.insert(table, null, cv);
        	Logger.debug("=============DBHelper===========","=============insertSucess========"+result);
        	database.setTransactionSuccessful();
		}catch (Exception e) { 
			Logger.error("xjmcc_push", "::Insert: Insert Error!!");
		} finally {
			database.endTransaction(); 
			closeDb(database); 
		} 
    }	
 	
 	public void update(String table, ContentValues cv,String[] whereArgs,String [] whereParms){

    	database = getWritableDatabase();
    	database.beginTransaction();

    	try {
    		Logger.debug("xjmcc_push", "whereArgs.length = "+(whereArgs==null?"null":String.valueOf(whereArgs.length)));
    		if(whereArgs==null){
        		database.update(table,cv, null, null);
        	}
    		else{    			
    			if(whereArgs.length==1){
    				if(whereParms.length==1){
       					String whereStr = whereArgs[0]+"=?";
    					database.update(table,cv, whereStr, whereParms);
    				}else{
    					String whereStr = buildWhereClause(whereArgs,whereParms.length);
    					database.update(table,cv, whereStr, whereParms);
    				}
    			}else{
    				String whereStr = buildWhereClause(whereArgs,whereArgs.length);
    				database.update(table,cv, whereStr, buildWhereValues(whereParms,whereArgs.length));
    			}
    			Logger.debug("xjmcc_push", "::update: "+table+"Update Success!");
		 	}
    		database.setTransactionSuccessful();
		}catch (Exception e) { 
			Logger.error("xjmcc_push", "::update: "+table+"Update Error!");
		} finally { 
			database.endTransaction(); 
			closeDb(database); 
		} 
		
	}


 	/**
 	 * A single value goes through the delete helper, while several values run as raw SQL built
 	 * from the table name and the generated clause, with the values bound.
 	 */
 	public void delete(String table,String[] whereArgs,String [] whereParms){
 		database = getWritableDatabase();
 	   	database.beginTransaction();
 	   	try{
 	   		if(whereArgs==null){
 	   			database.delete(table,null,null);
 	   		}else{ 
 	   			if(whereArgs.length==1){
 	 				if(whereParms.length==1){
 						database.delete(table,whereArgs[0]+" = ?",whereParms);
 					}else{
 						String whereStr = buildWhereClause(whereArgs,whereParms.length);
 						database.execSQL(buildDeleteSql(table,whereStr), whereParms);
 					}
 	 			}else{
 	 				String whereStr = buildWhereClause(whereArgs,whereArgs.length);
 					database.execSQL(buildDeleteSql(table,whereStr), buildWhereValues(whereParms,whereArgs.length));
 				}
 	   		}
 	   		database.setTransactionSuccessful();
 		}catch(Exception e){
 			Logger.error("xjmcc_push", "::delete: "+table+"Delete Error!");
 		}finally{
 			database.endTransaction();
 			closeDb(database);
 		}
 	}
 	
 	@Override  
	   protected void finalize() throws Throwable {  
	     if (database.isOpen()) { 
	  		database.close();
	     } 
	    super.finalize();  
	} 
 	
	/**
	 * Runs only when the database file is first created; the if not exists clause keeps the
	 * statement harmless when the table is already there.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		
		database.beginTransaction();
        try {
        	//Message表的创建
        	database.execSQL("create table if not exists t_message"+"("+"packageName text primary key,"+"userPhoneNumber text not null,"+"screnSize text not null,"+"appKey text not null,"+"channel text not null,"+"citycode text,"+"code text,"+"language text,"+"msgTypes text"+")");
        	Logger.debug("xjmcc_push", "::onCreate: create tables success!");
        	database.setTransactionSuccessful();
        } catch (Exception e) {
        	Logger.error("xjmcc_push", "::onCreate: create tables fail!");
        } finally {
        	database.endTransaction();
        } 
	
	}

	/**
	 * Does nothing, so a version change keeps existing tables and data as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
 	
}
