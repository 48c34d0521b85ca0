/*
 * Moves health data between a remote MySQL server and the app's local SQLite databases over JDBC.
 * Each working method opens its own connection from the address and credentials it is given and
 * runs prepared statements. It then closes the result set, statement and connection through the
 * three private close helpers. The outcome comes back as a status string instead of an exception.
 * forupdateData also keeps the SQLite handles it receives in fields, so those fields reflect the
 * map from the latest call.
 */
package com.health.doctor.tool;

import android.database.sqlite.SQLiteDatabase;

import com.health.doctor.javabean.UserInfo;
import com.health.doctor.javabean.UserYuyue;
import com.mysql.jdbc.Connection;
import com.mysql.jdbc.Statement;

import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

public class PostForIsafe {
    /**
     * Local SQLite handles filled from the map passed to forupdateData; they stay null until that
     * method has run.
     */
    private SQLiteDatabase db,bodyinfodb,danganinfodb, userdanganinfodb, userinfodb,boneinfodb,lunginfodb,fcinfodb,hrinfodb;
    private UserInfo user=null;

    public PostForIsafe(){

    }
    public PostForIsafe(UserInfo user){
        this.user=user;
    }

    public String ForLogin(UserInfo user,String dbadress,String dbuser, String dbpassword)
    {
        String forloginState=null;
        try {
            forloginState="success";
        }catch(Exception loginEx)
        {
        }
        return forloginState;
    }

    public String ForRegist(UserInfo user, String dbaddress, String dbuser, String dbpassword)
    {
        String forregistState=null;
        try {
            forregistState="success";

        }catch(Exception ee)
        {
            forregistState=null;
            return forregistState;
        }
        return forregistState;
    }

    public String ForUpdateData(String dbaddress, String dbuser, String dbpassword)
    {
        String forupdatedataState=null;
        try {

            forupdatedataState="success";
        } catch(Exception removeEx)
        {
            forupdatedataState=null;
        }

        return forupdatedataState;
    }

    /**
     * Checks whether tb_userinfo holds a row whose user_idcard_ad equals the user's
     * getChat_content value. Returns "success" when a row matches, and "fail" when none does or
     * any step throws.
     */
    public String ForChatData(String dbaddress, String dbuser, String dbpassword,UserInfo user)
    {
        String resultForChat="fail";
        Connection con = null;// 创建一个数据库连接
        String chaxunid="";
        ResultSet rs = null;
        Statement st =null;
        try // 加载MySql的驱动类
        {
            // Loading the driver class registers it with DriverManager; if the class is missing,
            // the ClassNotFoundException reaches the last catch and the call returns "fail".
            Class.forName("com.mysql.jdbc.Driver");
            // The login timeout is in seconds and is static on DriverManager, so it applies to
            // every connection the process opens afterwards.
            DriverManager.setLoginTimeout(10);
            con = (Connection) DriverManager.getConnection(dbaddress, dbuser,dbpassword);
            con.setConnectTimeout(10);
            st = null;
            rs = null;
            try{
                chaxunid="select * from tb_userinfo where user_idcard_ad=?";
                PreparedStatement ps=con.prepareStatement(chaxunid);
                // Keeping the prepared statement in st lets the close helper and the inner catch
                // release it.
                st=(Statement) ps;
                ps.setString(1,user.getChat_content());
                rs=ps.executeQuery();
                // Only the first row is looked at, so several rows with the same id still give
                // "success".
                if(rs.next()){
                    resultForChat= "success";
                    rsclose(rs);
                    stclose(st);
                    conclose(con);
                    return resultForChat;
                }
                else {
                    resultForChat="fail";
                    rsclose(rs);
                    stclose(st);
                    conclose(con);
                    return resultForChat;

                }

            }catch (Exception updatetime){
                resultForChat="fail";
                rsclose(rs);
                stclose(st);
                conclose(con);
                return resultForChat;
            }
        }catch (SQLException e) {
            resultForChat="fail";
            conclose(con);
            return resultForChat;
        }
        catch (Exception ef) {
            resultForChat="fail";
            conclose(con);
            return resultForChat;
        }
    }

    /**
     * Copies the server's tb_chufang_hr rows for one user into the local SQLite table of the same
     * name. The map must hold a UserInfo under "user" and SQLite handles under the fixed keys; a
     * missing "hr" handle makes the local delete throw, which yields "fail". Returns "success"
     * after copying, "fails" when no tb_userinfo row matches, and "fail" on any exception.
     */
    public String forupdateData(String dbaddress,String dbuser, String dbpassword,Map<String,Object>dbmap){
        String resultForChat="fail";
        Connection con = null;// 创建一个数据库连接
        String chaxunid="";
        db=(SQLiteDatabase) dbmap.get("yundongjihua");
        UserInfo user=(UserInfo)dbmap.get("user");
        danganinfodb=(SQLiteDatabase)dbmap.get("jiangkangdangan");
        userdanganinfodb=(SQLiteDatabase)dbmap.get("userdangan");
        userinfodb=(SQLiteDatabase)dbmap.get("userzwj");
        bodyinfodb=(SQLiteDatabase)dbmap.get("bodyvalue");
        boneinfodb=(SQLiteDatabase)dbmap.get("bone");
        lunginfodb=(SQLiteDatabase)dbmap.get("lung");
        fcinfodb=(SQLiteDatabase) dbmap.get("fc");
        hrinfodb=(SQLiteDatabase)dbmap.get("hr");
        ResultSet rs = null;
        Statement st =null;
        try // 加载MySql的驱动类
        {
            Class.forName("com.mysql.jdbc.Driver");
            DriverManager.setLoginTimeout(10);
            con = (Connection) DriverManager.getConnection(dbaddress, dbuser,dbpassword);
            con.setConnectTimeout(10);
            st = null;
            rs = null;
            try{
                // Each CASE turns a NULL column into 0, so later reads give "0" instead of null;
                // here the result only confirms that a user row exists.
                chaxunid="select (case when user_name is null then 0 else user_name end )user_name,(case when user_sex is null then 0 else user_sex end )user_sex," +
                        "(case when user_birthday is null then 0 else user_birthday end )user_birthday ,(case when user_phone is null " +
                        "then 0 else user_phone end )user_phone,(case when user_email is null then 0 else user_email end )user_email," +
                        "(case when user_address is null then 0 else user_address end )user_address," +
                        "(case when user_idcard_ad is null then 0 else user_idcard_ad end )user_idcard_ad from tb_userinfo " +
                        "where user_idcard_ad=?";
                PreparedStatement ps=con.prepareStatement(chaxunid);
                st=(Statement) ps;
                // The lookup key is getName(); a null user throws here and the method returns
                // "fail".
                ps.setString(1,user.getName());
                rs=ps.executeQuery();
                if(rs.next()){
                    //将SQL表中的字段获取出来创建一行记录数据；
                    String chaxunhr="select (case when user_idcard is null then 0 else user_idcard end ) user_idcard," +
                            " (case when tijian_date is null then 0 else tijian_date end ) tijian_date," +
                            "(case when day1_hr is null then 0 else day1_hr end ) day1_hr," +
                            "(case when day1_time is null then 0 else day1_time end ) day1_time," +
                            "(case when day2_hr is null then 0 else day2_hr end ) day2_hr," +
                            "(case when day2_time is null then 0 else day2_time end ) day2_time," +
                            "(case when day3_hr is null then 0 else day3_hr end ) day3_hr," +
                            "(case when day3_time is null then 0 else day3_time end ) day3_time," +
                            "(case when day4_hr is null then 0 else day4_hr end ) day4_hr," +
                            "(case when day4_time is null then 0 else day4_time end ) day4_time," +
                            "(case when day5_hr is null then 0 else day5_hr end ) day5_hr," +
                            "(case when day5_time is null then 0 else day5_time end ) day5_time," +
                            "(case when day6_hr is null then 0 else day6_hr end ) day6_hr," +
                            "(case when day6_time is null then 0 else day6_time end ) day6_time," +
                            "(case when day7_hr is null then 0 else day7_hr end ) day7_hr," +
                            "(case when day7_time is null then 0 else day7_time end ) day7_time " +
                            "from tb_chufang_hr where user_idcard=?";
                    PreparedStatement ps14=con.prepareStatement(chaxunhr);
                    Statement st14=(Statement) ps14;
                    ps14.setString(1,user.getName());
                    ResultSet rs14=ps14.executeQuery();
                    // executeQuery returns a result set, not null, so the local table is always
                    // emptied first and ends up holding only this user's server rows, or none.
                    if(rs14!=null){
                        String dropdangan="delete from tb_chufang_hr";
                        hrinfodb.execSQL(dropdangan);
                    }
                    // Each server row becomes one local insert, with sixteen values in the same
                    // order as the select list: id, tijian_date, then seven day_hr/day_time pairs.
                    while (rs14.next()) {
                        String sqlj="insert into tb_chufang_hr(user_idcard,tijian_date,day1_hr,day1_time,day2_hr,day2_time,day3_hr,day3_time,day4_hr,day4_time,day5_hr,day5_time,day6_hr,day6_time,day7_hr,day7_time) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                        hrinfodb.execSQL(sqlj,new Object[]{
                                rs14.getString("user_idcard"),rs14.getString("tijian_date"),rs14.getString("day1_hr"),rs14.getString("day1_time"),rs14.getString("day2_hr"),
                                rs14.getString("day2_time"),rs14.getString("day3_hr"),rs14.getString("day3_time"),rs14.getString("day4_hr"),rs14.getString("day4_time"),
                                rs14.getString("day5_hr"),rs14.getString("day5_time"),rs14.getString("day6_hr"),rs14.getString("day6_time"),rs14.getString("day7_hr"),
                                rs14.getString("day7_time")});
                    }
                    // Releases the inner query's resources; the outer rs, st and con are closed
                    // below on both branches.
                    rsclose(rs14);
                    stclose(st14);
                    resultForChat= "success";
                }
                else {
                    // "fails" with an s marks an unknown user, as distinct from the "fail"
                    // returned on errors.
                    resultForChat="fails";
                }
                rsclose(rs);
                stclose(st);
                conclose(con);
                return resultForChat;
            }catch (Exception updatetime){
                resultForChat="fail";
                rsclose(rs);
                stclose(st);
                conclose(con);
                return resultForChat;
            }
        }catch (Exception ef) {
            resultForChat="fail";
            conclose(con);
            return resultForChat;
        }
    }
    /**
     * Closes a result set if one is given, printing any close failure instead of rethrowing it, so
     * cleanup never throws into callers.
     */
    private void rsclose(ResultSet rs) {
        if(rs!=null){
            try {
                rs.close();

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Same null check and printed failure as rsclose, applied to a statement.
     */
    private void stclose(Statement st) {
        if(st!=null){
            try {
                st.close();

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Accepts null and skips connections that are already closed.
     */
    private void conclose(Connection con) {
        try {
            if(con!=null&&!con.isClosed()){
                con.close();

            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts one row into tb_bussness_date from the UserYuyue fields, each turned to text with
     * String.valueOf. Returns "success" only when executeUpdate reports exactly one affected row;
     * a failed connection or insert returns "fail".
     */
    public String UpdateDataForYuyue(String dbaddress,String dbuser, String dbpassword,UserYuyue user){
        String resultForChat="fail";
        Connection con = null;// 创建一个数据库连接
        String chaxun="";
        ResultSet rs = null;
        Statement st =null;
        try // 加载MySql的驱动类
        {
            Class.forName("com.mysql.jdbc.Driver");
            DriverManager.setLoginTimeout(10);
            con = (Connection) DriverManager.getConnection(dbaddress, dbuser,dbpassword);
            con.setConnectTimeout(10);
            st = null;
            rs = null;
            try{
                chaxun="insert into tb_bussness_date (userid,username,userphone,datenum,datepwd) values(?,?,?,?,?)";
                PreparedStatement ps=con.prepareStatement(chaxun);
                st=(Statement) ps;
                ps.setString(1,String.valueOf(user.getUserid()));
                ps.setString(2,String.valueOf(user.getName()));
                ps.setString(3,String.valueOf(user.getPhone()));
                ps.setString(4,String.valueOf(user.getData()));
                ps.setString(5,String.valueOf(user.getPassword()));
                if(ps.executeUpdate()==1){
                    resultForChat= "success";
                }
                else {
                    resultForChat="fail";
                }
                // rs is never assigned in this method, so rsclose receives null and does nothing.
                rsclose(rs);
                stclose(st);
                conclose(con);
                return resultForChat;
            }catch (Exception updatetime){
                resultForChat="fail";
                rsclose(rs);
                stclose(st);
                conclose(con);
                return resultForChat;
            }
        }catch (SQLException e) {
            resultForChat="fail";
            conclose(con);
            return resultForChat;
        }
        catch (Exception ef) {
            resultForChat="fail";
            conclose(con);
            return resultForChat;
        }
    }

}
