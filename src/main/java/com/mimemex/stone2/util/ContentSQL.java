/*
 * Runs SQL against a JDBC database reached through driver, URL and credentials read from
 * GlobalVars, and moves workflow cases from one route to the next. Each query runs on a fresh
 * worker thread that opens and closes its own connection, and the caller blocks on join until it
 * ends, so results come back synchronously. InUpDe runs parameterized updates and reports success
 * as a boolean. SQL_Complete and SQL_reject chain six such updates whose order matters, because
 * later statements read rows written by earlier ones.
 */
package com.mimemex.stone2.util;

import android.content.Context;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class ContentSQL {
    Connection dbConn;
    Context context;
    /**
     * Holds the last value SQL_select read; it lives on the instance, so it carries over between
     * calls.
     */
    String str_selectOnly;
    public ContentSQL(){
        this.dbConn=null;
    }
    public ContentSQL(Context c){
       this.dbConn=null;
        this.context=c;
    }
    /**
     * Returns true only when the driver loads, the connection opens and executeUpdate returns
     * without throwing; the affected-row count is ignored, so an update matching zero rows still
     * yields true.
     */
    public boolean InUpDe(final String sql, final Object... args){
       // A one-element array lets the anonymous thread write a result that the enclosing method
       // reads after join, since captured locals must be effectively final.
       final boolean[] done = {false};
       Thread thread=new Thread(){
            @Override
            public void run() {
                try{
                    Class.forName(GlobalVars.driverName).newInstance();
                    Connection dbConn= DriverManager.getConnection(GlobalVars.dbURL, GlobalVars.Name, GlobalVars.Pwd);
                    System.out.println("Connection Successful!");
                    PreparedStatement preparedStatement=dbConn.prepareStatement(sql);
                    // JDBC parameters are 1-based, so args[0] binds to the first "?"; args must
                    // match the placeholders in count and order.
                    for (int i = 0; i < args.length; i++) {
                        preparedStatement.setObject(i + 1, args[i]);
                    }
                    preparedStatement.executeUpdate();
                    dbConn.close();
                    done[0] = true;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        thread.start();
        try {
            // Blocks until the worker ends; if this thread is interrupted, done[0] is returned at
            // once and may be false while the update is still running.
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return done[0];
    }
    /**
     * Runs an unparameterized query and returns column 1 of the last row read; with no rows or on
     * failure it returns whatever an earlier call left in str_selectOnly, or null on a fresh
     * instance.
     */
    public String SQL_select(final String sql){
            Thread thread=new Thread(){
            @Override
            public void run() {
                try{
                    Class.forName(GlobalVars.driverName).newInstance();
                    Connection dbConn= DriverManager.getConnection(GlobalVars.dbURL, GlobalVars.Name, GlobalVars.Pwd);
                    System.out.println("Connection Successful!");
                    Statement statement=dbConn.createStatement();
                    ResultSet resultSet=statement.executeQuery(sql);
                    if(resultSet!=null){
                        // Every row overwrites the field, so for rows "a", "b" the result is "b".
                        while(resultSet.next()){
                            str_selectOnly=resultSet.getString(1);
                        }
                    }
                    resultSet.close();
                    statement.close();
                    dbConn.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return str_selectOnly;
    }
    /**
     * Closes the current route's step and opens the next: each InUpDe uses its own connection, so
     * under JDBC's default auto-commit, steps already done stay applied when a later one fails and
     * false is returned. procTableName and keyColumn pick the table and column whose row, keyed by
     * caseId, gives the procID.
     */
    public boolean SQL_Complete(String nextRoutCode,String currentRouteCode,String taskName,String moduleCode
        ,String taskUrl,String ownerID,String procTableName,String caseId,String keyColumn,String contractID,String contractStatus){
        try{
            // Marks finished the tasks linked through WfTodo to this case and current route,
            // limited to the highest repeatIdx so older rounds are left as they are.
            if (!InUpDe("update ["+GlobalVars.Tab_NAME+"].[dbo].[MyTask] set finished=1,actualFinish=getDate()  where taskID in (select taskID from ["+GlobalVars.Tab_NAME+"].[dbo].[WfTodo] " +
                    " where procID=(select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+procTableName+"] where "+keyColumn+"=?) and caseID=? and routeCode=?" +
                    " and repeatIdx=( select Max(repeatIdx) from ["+GlobalVars.Tab_NAME+"].[dbo].[WfTodo] " +
                    " where procID=( select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+procTableName+"] where "+keyColumn+"=?) and caseID=?  and routeCode=? ))",
                    caseId, caseId, currentRouteCode, caseId, caseId, currentRouteCode)) return false;

            // Consumes the still-open tokens of the current route.
            if (!InUpDe("update ["+GlobalVars.Tab_NAME+"].[dbo].[WfToken] set isConsumed=1,consumedTime=getdate() " +
                    "where procID =(select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+procTableName+"] where "+keyColumn+"=?) and caseID =? and [routeCode]=? and [isConsumed]=0 ",
                    caseId, caseId, currentRouteCode)) return false;
            // Sets the case status to contractStatus and stamps the modification time.
            if (!InUpDe("update ["+GlobalVars.Tab_NAME+"].[dbo].[WfCase] set caseStatus=?,lastModified=getdate() where procID =(select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+procTableName+"] where "+keyColumn+"=?) and caseID =?",
                    contractStatus, caseId, caseId)) return false;

            // Adds an unconsumed token for the next route; repeatIdx is 0 when that route has no
            // token yet, otherwise max+1, so with existing indexes 0 and 1 the new token gets 2.
            // The activator is the user whose mobile matches the signed-in user, and the owner's
            // department comes from SysUser.
            if (!InUpDe("insert ["+GlobalVars.Tab_NAME+"].[dbo].[WfToken]  " +
                    " ([procID] ,[caseID],[routeCode],[repeatIdx],[asRoleID],[asRoleName],  [activatorID],[activateTime],[noticeMsg],[opinion],[importance],[ownerID],[consignerID],[revertFrom],[deadline],[isConsumed] ,[consumedTime],[ownerDeptID],[consumeAction]) " +
                    " values  ((select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+procTableName+"] where "+keyColumn+"=?),? , ?, (select (case when MAX(repeatIdx)  is null then 0  else MAX(repeatIdx)+1 end) as repeatIdx " +
                    " FROM ["+GlobalVars.Tab_NAME+"].[dbo].[WfToken] where caseID=  ? and routeCode=? and procID=(select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+procTableName+"] where "+keyColumn+" = ?))" +
                    " ,17,'客户', " +
                    " (select userID from ["+GlobalVars.Tab_NAME+"].[dbo].[SysUser] where mobile = ?),getdate(),?, null,0,?,null,null,null,0,null,(select deptID from ["+GlobalVars.Tab_NAME+"].[dbo].[SysUser] where userID=?),null)",
                    caseId, caseId, nextRoutCode, caseId, nextRoutCode, caseId, GlobalVars.sysUser.getMobile(), taskName, ownerID, ownerID)) return false;

            // Creates the new task with taskID = current max + 1, created by the signed-in user
            // and owned by ownerID in the owner's department.
            if (!InUpDe("INSERT INTO [" + GlobalVars.Tab_NAME + "].[dbo].[MyTask]  " +
                    "([taskID] ,[taskName] ,[isPrivate] ,[planStart] , [planFinish] ,[importance]," +
                    "[urgency],[finished] ,[isAllDay],[recurrenceID],[taskUrl] , [creatorID],[deptID] ," +
                    "[createDate], [ownerID],[lastModified], [contractID],[suspended],[isNotice]) values (" +
                    "(select Max(taskID)+1 as taskID from [" + GlobalVars.Tab_NAME + "].[dbo].[MyTask])," +
                    "? ,0,getDate(), getDate(),0,0,0, 0,0,?,(" +
                    " select userID from [" + GlobalVars.Tab_NAME + "].[dbo].[SysUser] where mobile = ?" +
                    ") ,(select deptID from [" + GlobalVars.Tab_NAME + "].dbo.SysUser where userID=?),getDate(),?,getDate(),?,0,0)",
                    taskName, taskUrl, GlobalVars.sysUser.getMobile(), ownerID, ownerID, contractID)) return false;

            // Links the new task to the workflow; Max(taskID) picks the task just inserted and
            // Max(repeatIdx) picks the token from the step before, so this must run after both.
            if (!InUpDe("INSERT INTO [" + GlobalVars.Tab_NAME + "].[dbo].[WfTodo] " +
                    "([taskID],[procID] ,[caseID]  ,[routeCode] ,[repeatIdx] ,[isNotice] ,[moduleCode]) values " +
                    "((select Max(taskID) as taskID from [" + GlobalVars.Tab_NAME + "].[dbo].[MyTask])," +
                    "(select procID from [" + GlobalVars.Tab_NAME + "].[dbo].["+procTableName+"] where "+keyColumn+"=?)," +
                    "?,?," +
                    "(select MAX(repeatIdx) from [" + GlobalVars.Tab_NAME + "].[dbo].[WfToken] " +
                    "where caseID=? and procID=(select procID from [" + GlobalVars.Tab_NAME + "].[dbo].["+procTableName+"] where "+keyColumn+"=?) and routeCode=?)," +
                    "'0',?)", caseId, caseId, nextRoutCode, caseId, caseId, nextRoutCode, moduleCode)) return false;
        }catch(Exception e){
            // InUpDe handles its own failures, so this catches exceptions raised in this thread,
            // such as while building arguments from GlobalVars.sysUser.
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Follows the same six-step sequence as SQL_Complete, but sends the case back, with the
     * differences noted at each step.
     */
    public boolean SQL_reject(
            String nextRouteCode,String currentRouteCode,String taskName,String moduleCode
            ,String taskUrl,String ownerId,String procTableName,String caseId,String keyColumn
            ,String contractId,String caseStatus,String reSubmitStatus
    ){
        try{
            // Unlike SQL_Complete, closes only the tasks with repeatIdx 0 on the current route
            // rather than those of the latest round.
            if (!InUpDe("update ["+GlobalVars.Tab_NAME+"].[dbo].[MyTask] set finished=1,actualFinish=getDate()" +
                    "  where taskID in" +
                    " (select taskID from ["+GlobalVars.Tab_NAME+"].[dbo].[WfTodo] " +
                    " where procID=(select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+procTableName+"]" +
                    " where "+keyColumn+"=?) and caseID=? and routeCode=?" +
                    " and repeatIdx=0)", caseId, caseId, currentRouteCode)) return false;
            if (!InUpDe("update ["+GlobalVars.Tab_NAME+"].[dbo].[WfToken] set isConsumed=1,consumedTime=getdate()" +
                    " where procID =(select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+procTableName+"]" +
                    " where "+keyColumn+"=?) and caseID =? and [routeCode]=?" +
                    " and [isConsumed]=0 ", caseId, caseId, currentRouteCode)) return false;
            if (!InUpDe("update ["+GlobalVars.Tab_NAME+"].[dbo].[WfCase] set caseStatus=?,lastModified=getdate()" +
                    " where procID =(select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+procTableName+"]" +
                    " where "+keyColumn+"=?) and caseID =?", caseStatus, caseId, caseId)) return false;
            // repeatIdx starts at 1 when the next route has no token yet, importance is 1, and
            // reSubmitStatus goes into revertFrom.
            if (!InUpDe("insert ["+GlobalVars.Tab_NAME+"].[dbo].[WfToken] ([procID] ,[caseID],[routeCode],[repeatIdx]," +
                    "[asRoleID],[asRoleName],  [activatorID],[activateTime],[noticeMsg],[opinion],[importance],[ownerID]," +
                    "[consignerID],[revertFrom],[deadline],[isConsumed] ,[consumedTime],[ownerDeptID],[consumeAction]) " +
                    " values  ((select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+procTableName+"] " +
                    "where "+keyColumn+"=?),? , ?," +
                    " (select (case when MAX(repeatIdx)  is null then 1  else MAX(repeatIdx)+1 end) as repeatIdx " +
                    " FROM ["+GlobalVars.Tab_NAME+"].[dbo].[WfToken] where caseID=  ? and routeCode=? " +
                    "and procID=(select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+procTableName+"] where "+keyColumn+" = ?))" +
                    " ,17,'客户', ( select userID from ["+GlobalVars.Tab_NAME+"].[dbo].[SysUser] " +
                    "where mobile = ?)," +
                    "getdate(),?, null,1,?,null,?,null,0,null" +
                    ",(select deptID from ["+GlobalVars.Tab_NAME+"].[dbo].[SysUser] where userID=?),NULL)",
                    caseId, caseId, nextRouteCode, caseId, nextRouteCode, caseId, GlobalVars.sysUser.getMobile(), taskName, ownerId, reSubmitStatus, ownerId)) return false;
            // The new task gets importance 1 and deptID 0 instead of the owner's department, and
            // taskContent is written as NULL.
            if (!InUpDe("INSERT INTO [" + GlobalVars.Tab_NAME + "].[dbo].[MyTask]  " +
                    "([taskID] ,[taskName],[taskContent] ,[isPrivate] ,[planStart] , [planFinish] ,[importance]," +
                    "[urgency],[finished] ,[isAllDay],[recurrenceID],[taskUrl] , [creatorID],[deptID] ," +
                    "[createDate], [ownerID],[lastModified], [contractID],[suspended],[isNotice]) values (" +
                    "(select Max(taskID)+1 as taskID from [" + GlobalVars.Tab_NAME + "].[dbo].[MyTask])," +
                    "? ,NULL,0,getDate(), getDate(),1,0,0, 0,0,?," +
                    "( select userID from [" + GlobalVars.Tab_NAME + "].[dbo].[SysUser] where mobile = ?)" +
                    ",0,getDate(),?,getDate(),?,0,0)", taskName, taskUrl, GlobalVars.sysUser.getMobile(), ownerId, contractId)) return false;

            // Depends on the two inserts before it in the same way as in SQL_Complete.
            if (!InUpDe("INSERT INTO [" + GlobalVars.Tab_NAME + "].[dbo].[WfTodo] " +
                    "([taskID],[procID] ,[caseID]  ,[routeCode] ,[repeatIdx] ,[isNotice] ,[moduleCode]) " +
                    "values ((select Max(taskID) as taskID from [" + GlobalVars.Tab_NAME + "].[dbo].[MyTask])," +
                    "(select procID from [" + GlobalVars.Tab_NAME + "].[dbo].["+procTableName+"]" +
                    " where "+keyColumn+"=?)," +
                    "?,?," +
                    "(select Max(repeatIdx) from [" + GlobalVars.Tab_NAME + "].[dbo].[WfToken] " +
                    "where caseID=? and procID=(select procID from [" + GlobalVars.Tab_NAME + "].[dbo].["+procTableName+"]" +
                    " where "+keyColumn+"=?) and routeCode=?)," +
                    "'0',?)", caseId, caseId, nextRouteCode, caseId, caseId, nextRouteCode, moduleCode)) return false;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
