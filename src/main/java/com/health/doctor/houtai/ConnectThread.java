/*
 * Runs a private message loop that turns request messages into remote MySQL work over JDBC and
 * reports each outcome to a caller-supplied Handler. run() prepares a Looper on the current
 * thread, builds rehandler and then loops; each recognised msg.what copies its Bundle values into
 * instance fields and starts a new worker thread. That thread opens its own connection from
 * ConnMysql, queries or updates tb_userinfo or tb_orderinfo_phone (login also writes the local
 * SQLite userinfo table), and posts a reply Message whose obj is a text. Replies use what 292 for
 * success, 293 for a rejected or failed operation, 294 for an unknown or duplicate account and 291
 * when the driver or connection step fails. Senders must wait until run has assigned rehandler
 * before posting to it.
 */
package com.health.doctor.houtai;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.health.doctor.db.HrDBHelper;
import com.health.doctor.tool.ConnMysql;
import com.mysql.jdbc.Connection;
import com.mysql.jdbc.Statement;

import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ConnectThread implements Runnable {
	/**
	 * Request entry point, assigned inside run(); it stays null until the thread running this
	 * Runnable reaches that point, so callers posting earlier would hit a null reference.
	 */
	public Handler rehandler;
	/**
	 * Reply target for every outcome; the worker threads call sendMessage on it from off its own
	 * thread, which Handler permits, so replies arrive on whatever looper this handler was created
	 * on.
	 */
	public Handler handler;
	/**
	 * Request values shared between the two threads: the looper thread writes them in
	 * handleMessage and the worker thread started for that request reads them afterwards.
	 */
	private String user_id,user_password,user_name,sex,phonenum,address,userid,email,ord_name,ord_phone,ord_time,ord_address,ord_num;
	public static String birthday;
	private int age;
	SharedPreferences preferences;
	public static final int MODE_PRIVATE = 0;
	/**
	 * Local SQLite database handed over as msg.obj of a login request; the login worker clears and
	 * refills its userinfo table.
	 */
	SQLiteDatabase db;
	/**
	 * Device id read from the login Bundle under the key "userid"; when it is non-null it is
	 * written to the server row of the account that logged in.
	 */
	private String user_deviceid;
	private HrDBHelper hrHelper;
	private SQLiteDatabase hrinfodb;
	
	/**
	 * Stores only the reply handler; no looper, handler or connection exists until run() executes
	 * on a thread.
	 */
	public ConnectThread(Handler handler) {
		this.handler=handler;

	}

	@SuppressLint("HandlerLeak")
	
	@Override
	public void run() {
		// Must come before the Handler is built: the no-argument Handler constructor binds to the
		// current thread's Looper and throws a RuntimeException if none has been prepared.
		Looper.prepare();
		// Dispatches on msg.what with independent if blocks; a code that matches none of them is
		// silently ignored.
		rehandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				//登录连接服务器//////////////////////// 
				if (msg.what == 304) {
					System.out.println("LOGINACTIVITY2>>>");
					//注册Driver驱动到DriverManager这个创建链接的类对象中
					try {
						// A missing driver class is only printed here; the worker loads it again
						// and, if that also fails, the general catch replies 291.
						Class.forName("com.mysql.jdbc.Driver");
					} catch (ClassNotFoundException e1) {
						e1.printStackTrace();
					}
					//设置登录超时时间
					DriverManager.setLoginTimeout(3);
					// Network work runs on a fresh thread so the looper thread is never blocked
					// and can accept the next request at once; each request gets its own thread
					// and its own connection.
					new Thread() {
						//子线程
						@Override
						public void run() {
							try {
								System.out.println("LOGINACTIVITY3>>>");
								//注册驱动
								Class.forName("com.mysql.jdbc.Driver");
								System.out.println("LOGINACTIVITY4>>>");
								// Throws SQLException when the server is unreachable within the
								// login timeout, which lands in the 291 branch below.
								Connection con = (Connection) DriverManager.getConnection(ConnMysql.URL, ConnMysql.USER, ConnMysql.PASSWORD);
								System.out.println("LOGINACTIVITY5>>>");
								con.setConnectTimeout(10);
								System.out.println("LOGINACTIVITY6>>>");
								String aa = "远程连接数据库成功";
								//创建消息对象，将标识符和数据放置进去，存在message对象中
								Message msg = new Message();
								// The success reply is sent before the connection is closed, so
								// the caller may react while the close is still in progress.
								msg.what = 292;
								msg.obj = aa;
								//发送消息到handler，由其handleMessage接收数据
								handler.sendMessage(msg);
								if (con != null) {
									con.close();
								}
							} catch (SQLException e) {

								// Both catch blocks send the same 291 reply with the same text;
								// only this one also prints a log line.
								System.out.println("LOGINACTIVITYeeeee>>>");
								String aa = "远程连接数据库失败";
								Message msg = new Message();
								msg.what = 291;
								msg.obj = aa;
								handler.sendMessage(msg);
								
							} catch (Exception e) {
								String aa = "远程连接数据库失败";
								Message msg = new Message();
								msg.what = 291;
								msg.obj = aa;
								handler.sendMessage(msg);
							}
						}
					}.start();
				}
				//登录//////////////////////////////
				if (msg.what == 48) {
					// Login reads the Bundle keys "name", "password" and "userid"; msg.obj must be
					// an SQLiteDatabase, and the cast runs on the looper thread before any worker
					// starts.
					Bundle b = msg.getData();
					db=(SQLiteDatabase) msg.obj;
					user_id = b.getString("name");
					user_password = b.getString("password");
					user_deviceid=b.getString("userid");
					//设置连接数据库超时时间
					DriverManager.setLoginTimeout(10);
					new Thread() {
						@Override
						public void run() {
							try {
								//注册驱动,获取链接,建立会话的对象及对象方法
								Class.forName("com.mysql.jdbc.Driver");
								// The timeout is set again inside the worker because
								// DriverManager's login timeout is one global value that any other
								// request may change in the meantime.
								DriverManager.setLoginTimeout(10);
								Connection con = (Connection) DriverManager.getConnection(ConnMysql.URL, ConnMysql.USER, ConnMysql.PASSWORD);
								con.setConnectTimeout(10);
								try {
									
									// Both queries run before either result is inspected: the
									// first tells whether the account exists at all, the second
									// whether the password also matches. Example: an existing
									// account with a wrong password gives rs.next() true and
									// rs2.next() false, so the reply is 293 rather than 294.
									String chaxunid="select * from tb_userinfo where user_idcard_ad=?";
									PreparedStatement st = con.prepareStatement(chaxunid);
									st.setString(1, user_id);
									ResultSet rs = st.executeQuery();
									String chaxunidpw="select * from tb_userinfo where user_idcard_ad=? and user_mima=?";
									PreparedStatement st2 = con.prepareStatement(chaxunidpw);
									st2.setString(1, user_id);
									st2.setString(2, user_password);
									ResultSet rs2 = st2.executeQuery();
									// Order of the checks decides the reply code: an unknown
									// account is reported 294 even though rs2 is then also empty.
									if (rs.next()) {															
										if (rs2.next()) {
											// The delete runs before the insert so that the local
											// userinfo table holds exactly the row of the user who
											// just logged in.
											db.execSQL("delete from userinfo");
											String sql="insert into userinfo(user_idcard,user_devid_ad,user_idcard_ad,user_name,user_sex,user_birthday,user_phone,user_email,user_address) values(?,?,?,?,?,?,?,?,?)";
											// Each value goes through String.valueOf, so a SQL
											// NULL column becomes the four-character text "null"
											// in the local table, not a SQL NULL.
											db.execSQL(sql, new Object[] {
													String.valueOf(rs2.getString("user_idcard")),
													String.valueOf(rs2.getString("user_devid_ad")),
													String.valueOf(rs2.getString("user_idcard_ad")),
													String.valueOf(rs2.getString("user_name")),
													String.valueOf(rs2.getString("user_sex")),
													String.valueOf(rs2.getString("user_birthday")),
													String.valueOf(rs2.getString("user_phone")),
													String.valueOf(rs2.getString("user_email")),
													String.valueOf(rs2.getString("user_address")) });
											//更新服务器上该用户的设备id
											try {
												System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
												// Any failure of the device id update is caught and
												// only printed, so the login below is still reported
												// as a success.
												if(user_deviceid!=null){																				
												String update="update tb_userinfo set user_devid_ad=? where user_idcard_ad=?";
												PreparedStatement updateSt = con.prepareStatement(update);
												updateSt.setString(1, user_deviceid);
												updateSt.setString(2, user_id);
												updateSt.executeUpdate();	
												System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
											// Success is reported only after the local copy has
											// been written and the device id step has finished.
											String aa = "登陆成功";
											Message msg = new Message();
											msg.what = 292;
											msg.obj = aa;
											handler.sendMessage(msg);
										} else {
											// The account exists but the id and password pair
											// matched no row.
											String aa = "密码错误";
											Message msg = new Message();
											msg.what = 293;
											msg.obj = aa;
											handler.sendMessage(msg);
										} 

									} else {
										
										// No row has this user_idcard_ad; registration uses the
										// same 294 code for the opposite case.
										String aa = "用户名不存在";
										Message msg = new Message();
										msg.what = 294;
										msg.obj = aa;
										handler.sendMessage(msg);
									}
								} catch (Exception e) {
									// A failing query or local SQLite write ends up here with 293;
									// because this catch handles the error, conclose below still
									// runs.
									e.printStackTrace();
									String aa = "登录失败";
									Message msg = new Message();
									msg.what = 293;
									msg.obj = aa;
									handler.sendMessage(msg);
								}
								// Reached after the inner try whether it succeeded or not, so the
								// connection is closed on both paths.
								conclose(con);
							} catch (Exception e) {
								//提示无法连接服务器
								String aa = "连接服务器失败";
								Message msg = new Message();
								msg.what = 291;
								msg.obj = aa;
								handler.sendMessage(msg);
							}
						}
					}.start();
				}
				// 注册/////////////////////////////
				if (msg.what == 305) {
					// Registration reads only "name" and "password"; the name becomes the account
					// key.
					Bundle b = msg.getData();
					user_id = b.getString("name");
					user_password = b.getString("password");
					DriverManager.setLoginTimeout(10);
					new Thread() {
						@Override
						public void run() {
							try {
								//注册驱动并获取链接
								Class.forName("com.mysql.jdbc.Driver");
								Connection con = (Connection) DriverManager.getConnection(ConnMysql.URL, ConnMysql.USER, ConnMysql.PASSWORD);
								con.setConnectTimeout(10);
								PreparedStatement st;
								try {
									// An existing row with this user_idcard_ad rejects the
									// registration with 294 and inserts nothing.
									String chaxunid="select * from tb_userinfo where user_idcard_ad=?";
									st = con.prepareStatement(chaxunid);
									st.setString(1, user_id);
									ResultSet rs = st.executeQuery();
									if (rs.next()) {	
										String aa = "注册名已存在";
										Message msg = new Message();
										msg.what = 294;
										msg.obj = aa;
										handler.sendMessage(msg);
									}
									else {
										try {																			
											// The name is written into both user_idcard and
											// user_idcard_ad; every other column is left to its
											// server default.
											String chaxunids = "insert into tb_userinfo (user_idcard,user_idcard_ad,user_mima)values(?,?,?)";
											PreparedStatement insertSt = con.prepareStatement(chaxunids);
											insertSt.setString(1, user_id);
											insertSt.setString(2, user_id);
											insertSt.setString(3, user_password);
                                			int r = insertSt.executeUpdate();
                                        	// executeUpdate returns the affected row count, so 1
                                        	// means the row was added and 0 is reported as 293.
                                        	if (r > 0) {
	                                            String aa = "注册成功";
	                                            Message msg = new Message();
												msg.what = 292;
												msg.obj = aa;
												handler.sendMessage(msg);
                                        	}
											else {
												String aa = "插入失败";
												Message msg = new Message();
												msg.what = 293;
												msg.obj = aa;
												handler.sendMessage(msg);
											}
                                        
										} catch (Exception e) {
                                            // An exception from the insert gets its own failure
                                            // text, which tells it apart from a failure of the
                                            // existence check.
                                            String aa = "注册失败1";
                                        	Message msg = new Message();
                                        	msg.what = 293;
                                        	msg.obj = aa;
                                        	handler.sendMessage(msg);
										}
									}
								} catch (Exception e) {
									
									String aa = "注册失败";
									Message msg = new Message();
									msg.what = 293;
									msg.obj = aa;
									handler.sendMessage(msg);
								}
								// Runs after the inner try has completed or handled its error, so
								// the connection is closed in both cases.
								conclose(con);
							} catch (SQLException e) {
								String aa = "注册失败";
								Message msg = new Message();
								msg.what = 291;
								msg.obj = aa;
								handler.sendMessage(msg);
							} catch (Exception e) {
								String aa = "注册失败";
								Message msg = new Message();
								msg.what = 291;
								msg.obj = aa;
								handler.sendMessage(msg);
							}

						}
					}.start();

				}
				// 个人信息-更改姓名
				if (msg.what == 306) {
					// Name change reads "user_name" and "user_idcard_ad"; the Log calls print the
					// values with +"" so a null prints as "null" instead of failing.
					Bundle b = msg.getData();
					user_name = b.getString("user_name");
					userid = b.getString("user_idcard_ad");
					Log.e("user_name--1.16", user_name+"");
					Log.e("userid--1.16",userid+"");
					DriverManager.setLoginTimeout(10);
					new Thread() {
						@Override
						public void run() {
							try {
								Class.forName("com.mysql.jdbc.Driver");
								Connection con = (Connection) DriverManager.getConnection(ConnMysql.URL, ConnMysql.USER, ConnMysql.PASSWORD);
								con.setConnectTimeout(10);
								PreparedStatement st;
								try {
									// Update only happens when the account row exists. In this and
									// the following profile branches a successful update and a
									// missing row both send no reply; only failures are reported.
									String chaxunname="select * from tb_userinfo where user_idcard_ad=?";
									st = con.prepareStatement(chaxunname);
									st.setString(1, userid);
									ResultSet rs = st.executeQuery();									
									if (rs.next()) {	
										String update="update tb_userinfo set user_name=? where user_idcard_ad=?";
										PreparedStatement updateSt = con.prepareStatement(update);
										updateSt.setString(1, user_name);
										updateSt.setString(2, userid);
										updateSt.executeUpdate();	
									}
								conclose(con);
								} catch (Exception e) {
									// An exception from the query or update is reported as 293.
									String aa = "注册失败";
									Message msg = new Message();
									msg.what = 293;
									msg.obj = aa;
									handler.sendMessage(msg);
								}							
							} catch (SQLException e) {
								// Driver or connection failure is reported as 291.
								String aa = "保存失败";
								Message msg = new Message();
								msg.what = 291;
								msg.obj = aa;
								handler.sendMessage(msg);
							} catch (Exception e) {
								String aa = "保存失败";
								Message msg = new Message();
								msg.what = 291;
								msg.obj = aa;
								handler.sendMessage(msg);
							}
						
						}
					}.start();
				}
				// 个人信息-更改电话
				if (msg.what == 307) {
					// Same select-then-update flow as the name change, applied to user_phone with
					// the value from "user_phone".
					Bundle b = msg.getData();
					phonenum = b.getString("user_phone");
					userid = b.getString("user_idcard_ad");
					Log.e("user_name--1.16", phonenum+"");
					Log.e("userid--1.16",userid+"");
					DriverManager.setLoginTimeout(10);
					new Thread() {
						@Override
						public void run() {
							try {
								Class.forName("com.mysql.jdbc.Driver");								
								Connection con = (Connection) DriverManager.getConnection(ConnMysql.URL, ConnMysql.USER, ConnMysql.PASSWORD);
								con.setConnectTimeout(10);
								PreparedStatement st;
								try {
									String chaxunname="select * from tb_userinfo where user_idcard_ad=?";
									st = con.prepareStatement(chaxunname);
									st.setString(1, userid);
									ResultSet rs = st.executeQuery();									
									if (rs.next()) {	
										String update="update tb_userinfo set user_phone=? where user_idcard_ad=?";
										PreparedStatement updateSt = con.prepareStatement(update);
										updateSt.setString(1, phonenum);
										updateSt.setString(2, userid);
										updateSt.executeUpdate();	
									}
								conclose(con);
								} catch (Exception e) {
									String aa = "注册失败";
									Message msg = new Message();
									msg.what = 293;
									msg.obj = aa;
									handler.sendMessage(msg);
								}							
							} catch (SQLException e) {
								String aa = "保存失败";
								Message msg = new Message();
								msg.what = 291;
								msg.obj = aa;
								handler.sendMessage(msg);
							} catch (Exception e) {
								String aa = "保存失败";
								Message msg = new Message();
								msg.what = 291;
								msg.obj = aa;
								handler.sendMessage(msg);
							}
						
						}
					}.start();
				}
				// 个人信息-更改邮箱
				if (msg.what == 308) {
					// Same select-then-update flow, applied to user_email with the value from
					// "user_email".
					Bundle b = msg.getData();
					email = b.getString("user_email");
					userid = b.getString("user_idcard_ad");
					Log.e("user_name--1.16", email+"");
					Log.e("userid--1.16",userid+"");
					DriverManager.setLoginTimeout(10);
					new Thread() {
						@Override
						public void run() {
							try {
								Class.forName("com.mysql.jdbc.Driver");								
								Connection con = (Connection) DriverManager.getConnection(ConnMysql.URL, ConnMysql.USER, ConnMysql.PASSWORD);
								con.setConnectTimeout(10);
								PreparedStatement st;
								try {
									String chaxunname="select * from tb_userinfo where user_idcard_ad=?";
									st = con.prepareStatement(chaxunname);
									st.setString(1, userid);
									ResultSet rs = st.executeQuery();									
									if (rs.next()) {	
										String update="update tb_userinfo set user_email=? where user_idcard_ad=?";
										PreparedStatement updateSt = con.prepareStatement(update);
										updateSt.setString(1, email);
										updateSt.setString(2, userid);
										updateSt.executeUpdate();	
									}
								conclose(con);
								} catch (Exception e) {
									String aa = "保存失败";
									Message msg = new Message();
									msg.what = 293;
									msg.obj = aa;
									handler.sendMessage(msg);
								}							
							} catch (SQLException e) {
								String aa = "保存失败";
								Message msg = new Message();
								msg.what = 291;
								msg.obj = aa;
								handler.sendMessage(msg);
							} catch (Exception e) {
								String aa = "保存失败";
								Message msg = new Message();
								msg.what = 291;
								msg.obj = aa;
								handler.sendMessage(msg);
							}
						
						}
					}.start();
				}
				// 个人信息-更改住址
				if (msg.what == 309) {
					// Same select-then-update flow, applied to user_address with the value from
					// "user_address".
					Bundle b = msg.getData();
					address = b.getString("user_address");
					userid = b.getString("user_idcard_ad");
					Log.e("user_name--1.16", address+"");
					Log.e("userid--1.16",userid+"");
					DriverManager.setLoginTimeout(10);
					new Thread() {
						@Override
						public void run() {
							try {
								Class.forName("com.mysql.jdbc.Driver");								
								Connection con = (Connection) DriverManager.getConnection(ConnMysql.URL, ConnMysql.USER, ConnMysql.PASSWORD);
								con.setConnectTimeout(10);
								PreparedStatement st;
								try {
									String chaxunname="select * from tb_userinfo where user_idcard_ad=?";
									st = con.prepareStatement(chaxunname);
									st.setString(1, userid);
									ResultSet rs = st.executeQuery();									
									if (rs.next()) {	
										String update="update tb_userinfo set user_address=? where user_idcard_ad=?";
										PreparedStatement updateSt = con.prepareStatement(update);
										updateSt.setString(1, address);
										updateSt.setString(2, userid);
										updateSt.executeUpdate();	
									}
								conclose(con);
								} catch (Exception e) {
									String aa = "保存失败";
									Message msg = new Message();
									msg.what = 293;
									msg.obj = aa;
									handler.sendMessage(msg);
								}							
							} catch (SQLException e) {
								String aa = "保存失败";
								Message msg = new Message();
								msg.what = 291;
								msg.obj = aa;
								handler.sendMessage(msg);
							} catch (Exception e) {
								String aa = "保存失败";
								Message msg = new Message();
								msg.what = 291;
								msg.obj = aa;
								handler.sendMessage(msg);
							}
						
						}
					}.start();
				}
				// 个人信息-更改性别
				if (msg.what ==310) {
					// Same select-then-update flow, applied to user_sex with the value from
					// "user_sex".
					Bundle b = msg.getData();
					sex = b.getString("user_sex");
					userid = b.getString("user_idcard_ad");
					Log.e("user_name--1.16", sex+"");
					Log.e("userid--1.16",userid+"");
					DriverManager.setLoginTimeout(10);
					new Thread() {
						@Override
						public void run() {
							try {
								Class.forName("com.mysql.jdbc.Driver");								
								Connection con = (Connection) DriverManager.getConnection(ConnMysql.URL, ConnMysql.USER, ConnMysql.PASSWORD);
								con.setConnectTimeout(10);
								PreparedStatement st;
								try {
									String chaxunname="select * from tb_userinfo where user_idcard_ad=?";
									st = con.prepareStatement(chaxunname);
									st.setString(1, userid);
									ResultSet rs = st.executeQuery();									
									if (rs.next()) {	
										String update="update tb_userinfo set user_sex=? where user_idcard_ad=?";
										PreparedStatement updateSt = con.prepareStatement(update);
										updateSt.setString(1, sex);
										updateSt.setString(2, userid);
										updateSt.executeUpdate();	
									}
								conclose(con);
								} catch (Exception e) {
									String aa = "保存失败";
									Message msg = new Message();
									msg.what = 293;
									msg.obj = aa;
									handler.sendMessage(msg);
								}							
							} catch (SQLException e) {
								String aa = "保存失败";
								Message msg = new Message();
								msg.what = 291;
								msg.obj = aa;
								handler.sendMessage(msg);
							} catch (Exception e) {
								String aa = "保存失败";
								Message msg = new Message();
								msg.what = 291;
								msg.obj = aa;
								handler.sendMessage(msg);
							}
						
						}
					}.start();
				}
				// 个人信息-更改年龄
				if (msg.what == 311) {
					// The Bundle key "user_birthday" carries an age in years as text; a null or
					// non-numeric value makes parseInt throw on the looper thread, before any
					// worker starts.
					Bundle b = msg.getData();
					age =Integer.parseInt( b.getString("user_birthday"));
					// The sign is flipped so that date_add moves backwards: an age of 30 becomes
					// -30, giving "interval -30 year", a birthday thirty years before the server's
					// current time.
					age=age*(-1);
					Log.e("age_zwj", age+"");
					userid = b.getString("user_idcard_ad");
					Log.e("user_age--1.16", age+"");
					Log.e("userid--1.16",userid+"");
					DriverManager.setLoginTimeout(10);
					new Thread() {
						@Override
						public void run() {
							try {
								Class.forName("com.mysql.jdbc.Driver");								
								Connection con = (Connection) DriverManager.getConnection(ConnMysql.URL, ConnMysql.USER, ConnMysql.PASSWORD);
								con.setConnectTimeout(10);
								PreparedStatement st;
								try {
									String chaxunage="select * from tb_userinfo where user_idcard_ad=?";
									st = con.prepareStatement(chaxunage);
									st.setString(1, userid);
									ResultSet rs = st.executeQuery();									
									if (rs.next()) {	
										//生日设为当前时间减去年龄（age已取负值）
										String update="update tb_userinfo set user_birthday= date_add(NOW(), interval "+age+" year)  where user_idcard_ad=?";
										Log.e("sqlString",update+"");
										// The age goes into the SQL text as an int, while the
										// account id is still passed as the one bound parameter.
										PreparedStatement updateSt = con.prepareStatement(update);
										updateSt.setString(1, userid);
										updateSt.executeUpdate();	
									}
								conclose(con);
								} catch (Exception e) {
									String aa = "保存失败";
									Message msg = new Message();
									msg.what = 293;
									msg.obj = aa;
									handler.sendMessage(msg);
								}							
							} catch (SQLException e) {
								String aa = "保存失败";
								Message msg = new Message();
								msg.what = 291;
								msg.obj = aa;
								handler.sendMessage(msg);
							} catch (Exception e) {
								String aa = "保存失败";
								Message msg = new Message();
								msg.what = 291;
								msg.obj = aa;
								handler.sendMessage(msg);
							}
						
						}
					}.start();
				}
				// 电话预约订单信息存储
				if (msg.what == 312) {
					// Order fields come from keys "user_name", "user_phone", "user_ordertime",
					// "org_name", "user_ordernum" and "user_id"; the org_name value is kept in
					// ord_address.
					Bundle b = msg.getData();
					ord_name = b.getString("user_name");
					Log.e("order_name", ord_name+"");
					ord_phone = b.getString("user_phone");
					ord_time = b.getString("user_ordertime");
					ord_address = b.getString("org_name");
					ord_num = b.getString("user_ordernum");
					userid=b.getString("user_id");
					Log.e("ord_adderss", ord_address+"");
					Log.e("ord_num", ord_num+"");
					DriverManager.setLoginTimeout(10);
					new Thread() {
						@Override
						public void run() {
							try {
								Class.forName("com.mysql.jdbc.Driver");								
								Connection con = (Connection) DriverManager.getConnection(ConnMysql.URL, ConnMysql.USER, ConnMysql.PASSWORD);
								con.setConnectTimeout(10);
								// Inserts one order row without checking for an existing one, so
								// sending the same order twice stores two rows. Because
								// prepareStatement runs outside the inner try, its failure is
								// reported as 291 rather than 293.
								String chaxunids = "insert into tb_orderinfo_phone (user_name,user_phone,user_ordertime,org_name,user_ordernum,user_id)values(?,?,?,?,?,?)";
								PreparedStatement st = con.prepareStatement(chaxunids);
								try {
									st.setString(1, ord_name);
									st.setString(2, ord_phone);
									st.setString(3, ord_time);
									st.setString(4, ord_address);
									st.setString(5, ord_num);
									st.setString(6, userid);
									Log.e("String--0.20",chaxunids+"");
                            		int r = st.executeUpdate();
                                	// One affected row is reported as 292; zero rows as 293.
                                	if (r > 0) {
                                        String aa = "提交成功";
                                        Message msg = new Message();
										msg.what = 292;
										msg.obj = aa;
										handler.sendMessage(msg);
                                	}
									else {
										String aa = "提交失败";
										Message msg = new Message();
										msg.what = 293;
										msg.obj = aa;
										handler.sendMessage(msg);
									}
								conclose(con);
								
								} catch (Exception e) {
									String aa = "提交失败";
									Message msg = new Message();
									msg.what = 293;
									msg.obj = aa;
									handler.sendMessage(msg);
								}							
							} catch (SQLException e) {
								String aa = "提交失败";
								Message msg = new Message();
								msg.what = 291;
								msg.obj = aa;
								handler.sendMessage(msg);
							} catch (Exception e) {
								String aa = "提交失败";
								Message msg = new Message();
								msg.what = 291;
								msg.obj = aa;
								handler.sendMessage(msg);
							}
						
						}
					}.start();
				}
			}

		};
		// Blocks processing messages for rehandler; run() returns only if this looper is quit.
		Looper.loop();
	}
	

	//关闭ResultSet对象
		public void rsclose(ResultSet rs) {
			// Null-safe close; a failure while closing is only printed, never passed on to the
			// caller.
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

		//关闭Statement对象
		public void stclose(Statement st) {
			// Takes the MySQL driver's own Statement type, so plain java.sql statements such as
			// the PreparedStatements above cannot be passed in without a cast.
			if (st != null) {
				try {
					st.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
     //关闭本地连接
		public void conclose(Connection con) {
			// The isClosed check makes a second call on the same connection do nothing; an
			// exception from isClosed or close is caught and only printed.
			try {
				if (con != null && !con.isClosed()) {
					con.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
}
