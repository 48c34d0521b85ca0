package com.health.doctor.tool;

import com.mysql.jdbc.Connection;

import java.sql.DriverManager;
import java.sql.SQLException;

public class ConnMysql {
    //此类为共用的连接数据库的类
	public static Connection con=null;
	
	
	public static void getconnecton() {
        try {
        	con=(Connection) DriverManager.getConnection("jdbc:mysql://203.0.113.10:3306/health","root","<password>");
        	con.setConnectTimeout(10);
        } catch (SQLException e) {
            // 如果连接失败，输出本行错误信息，方便调试
           e.printStackTrace();
        }        
    } 
}
