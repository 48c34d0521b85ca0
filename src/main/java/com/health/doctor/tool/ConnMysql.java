/*
 * Opens one JDBC connection to MySQL and keeps it in the static field con for the whole process.
 */
package com.health.doctor.tool;

import com.mysql.jdbc.Connection;

import java.sql.DriverManager;
import java.sql.SQLException;

public class ConnMysql {
    //此类为共用的连接数据库的类
	public static Connection con=null;
	// 数据库地址、用户名和密码由运行设置给出（系统属性 db.url、db.user、db.password），不写在客户端里
	public static final String URL=System.getProperty("db.url","jdbc:mysql://203.0.113.10:3306/health");
	public static final String USER=System.getProperty("db.user");
	public static final String PASSWORD=System.getProperty("db.password");
	
	
	/**
	 * On SQLException con keeps its earlier value, which is null if no connection has been made,
	 * so callers must check it; unset user or password properties are passed as null.
	 */
	public static void getconnecton() {
        try {
        	con=(Connection) DriverManager.getConnection(URL,USER,PASSWORD);
        	con.setConnectTimeout(10);
        } catch (SQLException e) {
            // 如果连接失败，输出本行错误信息，方便调试
           e.printStackTrace();
        }        
    } 
}
