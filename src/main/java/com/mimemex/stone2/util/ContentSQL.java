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
    String str_selectOnly;
    public ContentSQL(){
        this.dbConn=null;
    }
    public ContentSQL(Context c){
       this.dbConn=null;
        this.context=c;
    }
    public boolean InUpDe(final String sql){
       Thread thread=new Thread(){
            @Override
            public void run() {
                try{
                    Class.forName(GlobalVars.driverName).newInstance();
                    Connection dbConn= DriverManager.getConnection(GlobalVars.dbURL, GlobalVars.Name, GlobalVars.Pwd);
                    System.out.println("Connection Successful!");
                    PreparedStatement preparedStatement=dbConn.prepareStatement(sql);
                    preparedStatement.executeUpdate();
                    dbConn.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        thread.start();
        return true;
    }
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
                        while(resultSet.next()){
                            str_selectOnly=resultSet.getString(1);
                        }
                    }
                    resultSet.close();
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
    public boolean SQL_Complete(String nextRoutCode,String roleCode,String taskName,String moduleCode
        ,String taskUrl,String ownerID,String taskcurrentRoutCode,String Ok,String OKID,String contractID,String contractStatus){
        try{
            InUpDe("update ["+GlobalVars.Tab_NAME+"].[dbo].[MyTask] set finished=1,actualFinish=getDate()  where taskID in (select taskID from ["+GlobalVars.Tab_NAME+"].[dbo].[WfTodo] " +
                    " where procID=(select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+taskcurrentRoutCode+"] where "+OKID+"="+Ok+") and caseID="+Ok+" and routeCode='"+roleCode+"'" +
                    " and repeatIdx=( select Max(repeatIdx) from ["+GlobalVars.Tab_NAME+"].[dbo].[WfTodo] " +
                    " where procID=( select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+taskcurrentRoutCode+"] where "+OKID+"="+Ok+") and caseID="+Ok+"  and routeCode='"+roleCode+"' ))");

            InUpDe("update ["+GlobalVars.Tab_NAME+"].[dbo].[WfToken] set isConsumed=1,consumedTime=getdate() " +
                    "where procID =(select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+taskcurrentRoutCode+"] where "+OKID+"="+Ok+") and caseID ='"+Ok+"' and [routeCode]='"+roleCode+"' and [isConsumed]=0 ");
            InUpDe("update ["+GlobalVars.Tab_NAME+"].[dbo].[WfCase] set caseStatus="+contractStatus+",lastModified=getdate() where procID =(select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+taskcurrentRoutCode+"] where "+OKID+"="+Ok+") and caseID ='"+Ok+"'");

            InUpDe("insert ["+GlobalVars.Tab_NAME+"].[dbo].[WfToken]  " +
                    " ([procID] ,[caseID],[routeCode],[repeatIdx],[asRoleID],[asRoleName],  [activatorID],[activateTime],[noticeMsg],[opinion],[importance],[ownerID],[consignerID],[revertFrom],[deadline],[isConsumed] ,[consumedTime],[ownerDeptID],[consumeAction]) " +
                    " values  ((select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+taskcurrentRoutCode+"] where "+OKID+"="+Ok+"),"+Ok+" , '"+nextRoutCode+"', (select (case when MAX(repeatIdx)  is null then 0  else MAX(repeatIdx)+1 end) as repeatIdx " +
                    " FROM ["+GlobalVars.Tab_NAME+"].[dbo].[WfToken] where caseID=  "+Ok+" and routeCode='"+nextRoutCode+"' and procID=(select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+taskcurrentRoutCode+"] where "+OKID+" = "+Ok+"))" +
                    " ,17,'客户', " +
                    " (select userID from ["+GlobalVars.Tab_NAME+"].[dbo].[SysUser] where mobile = '"+GlobalVars.sysUser.getMobile()+"'),getdate(),'"+taskName+"', null,0,"+ownerID+",null,null,null,0,null,(select deptID from ["+GlobalVars.Tab_NAME+"].[dbo].[SysUser] where userID="+ownerID+"),null)");

            InUpDe("INSERT INTO [" + GlobalVars.Tab_NAME + "].[dbo].[MyTask]  " +
                    "([taskID] ,[taskName] ,[isPrivate] ,[planStart] , [planFinish] ,[importance]," +
                    "[urgency],[finished] ,[isAllDay],[recurrenceID],[taskUrl] , [creatorID],[deptID] ," +
                    "[createDate], [ownerID],[lastModified], [contractID],[suspended],[isNotice]) values (" +
                    "(select Max(taskID)+1 as taskID from [" + GlobalVars.Tab_NAME + "].[dbo].[MyTask])," +
                    "'" + taskName + "' ,0,getDate(), getDate(),0,0,0, 0,0,'" + taskUrl + "',(" +
                    " select userID from [" + GlobalVars.Tab_NAME + "].[dbo].[SysUser] where mobile = '" + GlobalVars.sysUser.getMobile() + "'" +
                    ") ,(select deptID from [" + GlobalVars.Tab_NAME + "].dbo.SysUser where userID="+ownerID+"),getDate(),"+ownerID+",getDate(),"+contractID+",0,0)");

            InUpDe("INSERT INTO [" + GlobalVars.Tab_NAME + "].[dbo].[WfTodo] " +
                    "([taskID],[procID] ,[caseID]  ,[routeCode] ,[repeatIdx] ,[isNotice] ,[moduleCode]) values " +
                    "((select Max(taskID) as taskID from [" + GlobalVars.Tab_NAME + "].[dbo].[MyTask])," +
                    "(select procID from [" + GlobalVars.Tab_NAME + "].[dbo].["+taskcurrentRoutCode+"] where "+OKID+"="+Ok+")," +
                    "'"+Ok+"','" + nextRoutCode + "'," +
                    "(select MAX(repeatIdx) from [" + GlobalVars.Tab_NAME + "].[dbo].[WfToken] " +
                    "where caseID='"+Ok+"' and procID=(select procID from [" + GlobalVars.Tab_NAME + "].[dbo].["+taskcurrentRoutCode+"] where "+OKID+"="+Ok+") and routeCode='"+nextRoutCode+"')," +
                    "'0','"+moduleCode+"')");
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }
    public boolean SQL_reject(
            String nextRouteCode,String currentRouteCode,String taskName,String moduleCode
            ,String taskUrl,String ownerId,String procTableName,String caseId,String keyColumn
            ,String contractId,String caseStatus,String reSubmitStatus
    ){
        try{
            InUpDe("update ["+GlobalVars.Tab_NAME+"].[dbo].[MyTask] set finished=1,actualFinish=getDate()" +
                    "  where taskID in" +
                    " (select taskID from ["+GlobalVars.Tab_NAME+"].[dbo].[WfTodo] " +
                    " where procID=(select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+procTableName+"]" +
                    " where "+keyColumn+"="+caseId+") and caseID="+caseId+" and routeCode='"+currentRouteCode+"'" +
                    " and repeatIdx=0)");
            InUpDe("update ["+GlobalVars.Tab_NAME+"].[dbo].[WfToken] set isConsumed=1,consumedTime=getdate()" +
                    " where procID =(select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+procTableName+"]" +
                    " where "+keyColumn+"="+caseId+") and caseID ='"+caseId+"' and [routeCode]='"+currentRouteCode+"'" +
                    " and [isConsumed]=0 ");
            InUpDe("update ["+GlobalVars.Tab_NAME+"].[dbo].[WfCase] set caseStatus='"+caseStatus+"',lastModified=getdate()" +
                    " where procID =(select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+procTableName+"]" +
                    " where "+keyColumn+"="+caseId+") and caseID ='"+caseId+"'");
            InUpDe("insert ["+GlobalVars.Tab_NAME+"].[dbo].[WfToken] ([procID] ,[caseID],[routeCode],[repeatIdx]," +
                    "[asRoleID],[asRoleName],  [activatorID],[activateTime],[noticeMsg],[opinion],[importance],[ownerID]," +
                    "[consignerID],[revertFrom],[deadline],[isConsumed] ,[consumedTime],[ownerDeptID],[consumeAction]) " +
                    " values  ((select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+procTableName+"] " +
                    "where "+keyColumn+"="+caseId+"),"+caseId+" , '"+nextRouteCode+"'," +
                    " (select (case when MAX(repeatIdx)  is null then 1  else MAX(repeatIdx)+1 end) as repeatIdx " +
                    " FROM ["+GlobalVars.Tab_NAME+"].[dbo].[WfToken] where caseID=  "+caseId+" and routeCode='"+nextRouteCode+"' " +
                    "and procID=(select procID from ["+GlobalVars.Tab_NAME+"].[dbo].["+procTableName+"] where "+keyColumn+" = "+caseId+"))" +
                    " ,17,'客户', ( select userID from ["+GlobalVars.Tab_NAME+"].[dbo].[SysUser] " +
                    "where mobile = '"+GlobalVars.sysUser.getMobile()+"')," +
                    "getdate(),'"+taskName+"', null,1,"+ownerId+",null,'"+reSubmitStatus+"',null,0,null" +
                    ",(select deptID from ["+GlobalVars.Tab_NAME+"].[dbo].[SysUser] where userID="+ownerId+"),NULL)");
            InUpDe("INSERT INTO [" + GlobalVars.Tab_NAME + "].[dbo].[MyTask]  " +
                    "([taskID] ,[taskName],[taskContent] ,[isPrivate] ,[planStart] , [planFinish] ,[importance]," +
                    "[urgency],[finished] ,[isAllDay],[recurrenceID],[taskUrl] , [creatorID],[deptID] ," +
                    "[createDate], [ownerID],[lastModified], [contractID],[suspended],[isNotice]) values (" +
                    "(select Max(taskID)+1 as taskID from [" + GlobalVars.Tab_NAME + "].[dbo].[MyTask])," +
                    "'" + taskName + "' ,NULL,0,getDate(), getDate(),1,0,0, 0,0,'" + taskUrl + "'," +
                    "( select userID from [" + GlobalVars.Tab_NAME + "].[dbo].[SysUser] where mobile = '" + GlobalVars.sysUser.getMobile() + "')" +
                    ",0,getDate(),"+ownerId+",getDate(),"+contractId+",0,0)");

            InUpDe("INSERT INTO [" + GlobalVars.Tab_NAME + "].[dbo].[WfTodo] " +
                    "([taskID],[procID] ,[caseID]  ,[routeCode] ,[repeatIdx] ,[isNotice] ,[moduleCode]) " +
                    "values ((select Max(taskID) as taskID from [" + GlobalVars.Tab_NAME + "].[dbo].[MyTask])," +
                    "(select procID from [" + GlobalVars.Tab_NAME + "].[dbo].["+procTableName+"]" +
                    " where "+keyColumn+"="+caseId+")," +
                    "'"+caseId+"','" + nextRouteCode + "'," +
                    "(select Max(repeatIdx) from [" + GlobalVars.Tab_NAME + "].[dbo].[WfToken] " +
                    "where caseID='"+caseId+"' and procID=(select procID from [" + GlobalVars.Tab_NAME + "].[dbo].["+procTableName+"]" +
                    " where "+keyColumn+"="+caseId+") and routeCode='"+nextRouteCode+"')," +
                    "'0','"+moduleCode+"')");
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
