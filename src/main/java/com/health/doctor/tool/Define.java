/*
 * Holds app-wide constants plus a few mutable static fields: log tags, session values for the
 * signed-in user and device, update flags, preference and web request key names, remote database
 * connection settings, and, for each local table, a name with CREATE, DROP and SELECT-all
 * statements. Each CREATE, DROP and SELECT string is concatenated from its table-name constant
 * when the class initializes, so renaming a table means editing only its name constant. The
 * statements are plain SQL text; nothing in this class runs them.
 */
package com.health.doctor.tool;

public class Define {

	/**
	 * As a static final boolean this is a compile-time constant, so classes that read it inline
	 * the value and must be recompiled to see a change.
	 */
	public static final boolean DEFAULT_DEBUG = true;
	
	public static final String  LOGTAG_ERROR = "App Runtime Error";//错误日志
	
	public static final String  LOGTAG_INFO = "App Runtime Info";//运行信息日志
	
	public static final String DEFAULT_TAG = "YiSheng";//默认的tag

	/**
	 * The session fields below are non-final and start as empty strings, so readers see "" until
	 * some code assigns them; they are shared process-wide with no synchronization.
	 */
	public static String USER_CardId = "";
	
	public static String USER_NAME = "";//NAME
	
	public static String USER_PASSSWORD = "";//密码
	
	public static String TenantId = "";
	
	public static String DeviceUUID = "";
	
	// APK是否需要升级
	public static boolean isUpdate = true;
	
	/**
	 * Non-final flag that starts false, unlike isUpdate above, which starts true.
	 */
	public static boolean isDownloade = false;
	
	/**
	 * Starts empty and can be reassigned at runtime like the other non-final fields.
	 */
	public static String apkUrl = "";
	
	//Webservice
	public static String WEB_POST_USER_KEY_LOGINID = "LoginID";

	/**
	 * The three web request keys are non-final, so they can be reassigned at runtime, unlike the
	 * final key constants that follow.
	 */
	public static String WEB_POST_USER_KEY_PASSWORD = "Password";

	public static String WEB_POST_USER_KEY_USERID = "UserID";
	
	/**
	 * The final string keys from here down are compile-time constants, so their values are inlined
	 * into each class that uses them.
	 */
	public static final String PUSH_MESSAGE = "message";
	
	public static final String PRE_USER = "user";
	
	public static final String YUYUE_NAME = "useryuyue";
	
	public static final String YUYUE_PHONE = "yuyuephone";
	
	public static final String YUYUE_ADDRESS = "addressyuyue";
	
	public static final String YUYUE_MIMA = "yuyuemima";
	
	public static final String YUYUE_TIME = "yuyueshijian";
	
	 public static final String DEVICE_USERID = "userid";
	    
	 public static final String DEVICE_CHANID = "channelid";
	 
	 public static final String CountSettingFileName = "count_setting";
	 
	 //数据库
	 public static final String DBADDRESS = "http://203.0.113.10:3306/health";
	 /**
	  * These connection settings are final constants, so pointing the app at a different database
	  * needs a rebuild.
	  */
	 public static final String DBUSER = "root";
	 public static final String DBPASSWORD = "YOUR_DB_PASSWORD";
	 
	 /* 数据库参数 */
	 public static final String DB_NAMES = "jiangkangzhuhoude";
	 /**
	  * Kept as a compile-time int beside DB_NAMES, so a changed value only reaches other classes
	  * after they are recompiled.
	  */
	 public static final int DB_VERSION = 1;//数据库版本
	 
	 /* 1、用户信息的表 */
	 public static final String USER_TABLE_NAME = "userinfo";
	 /**
	  * Every column except id is declared DEFAULT NULL, so an insert may supply any subset of the
	  * named columns and the rest stay null.
	  */
	 public static final String USER_TABLE_CREATE = "CREATE TABLE " 
			 + USER_TABLE_NAME + " ( id INTEGER PRIMARY KEY ,user_name varchar(45) DEFAULT NULL," +
			 		"user_sex varchar(45) DEFAULT NULL," +
			 		"user_birthday varchar(45) DEFAULT NULL," +
			 		"user_idcard varchar(45) DEFAULT NULL," +
			 		"user_mima varchar(45) DEFAULT NULL," +
			 		"user_phone varchar(45) DEFAULT NULL," +
			 		"user_email varchar(45) DEFAULT NULL," +
			 		"user_address varchar(45) DEFAULT NULL," +
			 		"user_devid_ad varchar(50) DEFAULT NULL," +
			 		"user_idcard_ad varchar(45) DEFAULT NULL)";
	 /**
	  * DROP TABLE has no IF EXISTS clause, so running it when the table is absent raises an error;
	  * it must only follow a successful CREATE.
	  */
	 public static final String USER_TABLE_DROP = "DROP TABLE " + USER_TABLE_NAME;
	 /**
	  * SELECT * returns columns in the order the CREATE statement declares them, so any code that
	  * reads columns by position depends on that order.
	  */
	 public static final String USER_TABLE_SELECT = "SELECT * FROM " + USER_TABLE_NAME;
	 
	 /* 2、重要脏器功能指标检查结果 */
	 public static final String DANGAN_TABLE_NAME = "tb_cardiovascular";
	 /**
	  * All measurement values here are stored as varchar text, so a reader must convert them
	  * before doing numeric comparisons or arithmetic.
	  */
	 public static final String DANGAN_TABLE_CREATE = "CREATE TABLE " 
			 + DANGAN_TABLE_NAME + " ( id INTEGER PRIMARY KEY ," +
			 		"PEOPLENUM varchar(45) DEFAULT NULL," +
			 		"SEVR varchar(5) DEFAULT NULL," +
			 		"HEIGHT varchar(5) DEFAULT NULL," +
			 		"WEIGHT varchar(5) DEFAULT NULL," +
			 		"AI varchar(5) DEFAULT NULL," +
			 		"HR varchar(10) DEFAULT NULL," +
			 		"SBP varchar(5) DEFAULT NULL," +
			 		"DBP varchar(5) DEFAULT NULL," +
			 		"TEST_TIME varchar(20) DEFAULT NULL," +
			 		"TIWEN varchar(50) DEFAULT NULL," +
			 		"BMI varchar(50) DEFAULT NULL," +
			 		"TIZHILV varchar(50) DEFAULT NULL," +
			 		"GUMIDU varchar(50) DEFAULT NULL," +
			 		"FEIJINENG varchar(50) DEFAULT NULL," +
			 		"FC varchar(50) DEFAULT NULL," +
			 		"ED varchar(50) DEFAULT NULL," +
			 		"SW varchar(50) DEFAULT NULL," +
			 		"SD varchar(5) DEFAULT NULL," +
			 		"PP varchar(5) DEFAULT NULL," +
			 		"SBP2 varchar(5) DEFAULT NULL," +
			 		"testid varchar(5) DEFAULT NULL" +
			 ")";
	 
	 /**
	  * Same DROP and SELECT-all pattern as the user table, built from this table's name constant.
	  */
	 public static final String DANGAN_TABLE_DROP = "DROP TABLE " + DANGAN_TABLE_NAME;
	 public static final String DANGAN_TABLE_SELECT = "SELECT * FROM " + DANGAN_TABLE_NAME;
	 
	 /* 3、心率 */
	 public static final String HR_TABLE_NAME = "tb_chufang_hr";
	 /**
	  * The empty string pieces add nothing, so the statement reads CREATE TABLE tb_chufang_hr (id
	  * INTEGER PRIMARY KEY ,user_name varchar(111) DEFAULT NULL), with a single data column.
	  */
	 public static final String HR_TABLE_CREATE = "CREATE TABLE " 
			 + HR_TABLE_NAME + "" +
			 		"" +
			 " (id INTEGER PRIMARY KEY ,user_name varchar(111) DEFAULT NULL)";
	 
	 public static final String HR_TABLE_DROP = "DROP TABLE " + HR_TABLE_NAME;
	 public static final String HR_TABLE_SELECT = "SELECT * FROM " + HR_TABLE_NAME;
	 
	 /* 4、基本运动技能-体能测试 */
	 public static final String FC_TABLE_NAME = "tb_fc";
	 /**
	  * Rows here identify a person by user_idcard, the same column name the user table uses, with
	  * one fc value per row.
	  */
	 public static final String FC_TABLE_CREATE = "CREATE TABLE " 
			 + FC_TABLE_NAME + " ( id INTEGER PRIMARY KEY ," +
			 		"user_idcard varchar(45) DEFAULT NULL," +
			 		"fc varchar(5) DEFAULT NULL)";
	 
	 public static final String FC_TABLE_DROP = "DROP TABLE " + FC_TABLE_NAME;
	 public static final String FC_TABLE_SELECT = "SELECT * FROM " + FC_TABLE_NAME;
	
	 /* 5、基本运动技能-骨质密度检查 */
	 public static final String BONE_TABLE_NAME = "tb_bone";
	 /**
	  * Rows here identify a person by PEOPLENUM, as the cardiovascular table does, rather than by
	  * user_idcard, so matching against the FC or lung tables means comparing different column
	  * names.
	  */
	 public static final String BONE_TABLE_CREATE = "CREATE TABLE " 
			 + BONE_TABLE_NAME + " ( id INTEGER PRIMARY KEY ," +
			 		"PEOPLENUM varchar(45) DEFAULT NULL," +
			 		"T varchar(5) DEFAULT NULL)";
	 
	 public static final String BONE_TABLE_DROP = "DROP TABLE " + BONE_TABLE_NAME;
	 public static final String BONE_TABLE_SELECT = "SELECT * FROM " + BONE_TABLE_NAME;
		
	 /* 6、基本运动技能-身体检测 */
	 public static final String BODY_TABLE_NAME = "health";
	 /**
	  * This table identifies a person through cardnumber, a third naming of the person key besides
	  * PEOPLENUM and user_idcard.
	  */
	 public static final String BODY_TABLE_CREATE = "CREATE TABLE " 
			 + BODY_TABLE_NAME + " ( id INTEGER PRIMARY KEY ," +
			 		"cardnumber varchar(45) DEFAULT NULL," +
			 		"weight varchar(5) DEFAULT NULL," +
			 		"totalfat varchar(5) DEFAULT NULL)";
	 
	 public static final String BODY_TABLE_DROP = "DROP TABLE " + BODY_TABLE_NAME;
	 public static final String BODY_TABLE_SELECT = "SELECT * FROM " + BODY_TABLE_NAME;
	 
	 /* 7、膳食指导信息 */
	 public static final String SHANSHI_TABLE_NAME = "shanshiinfo";
	 /**
	  * The four plan columns are each declared varchar(5000), well above the other tables' column
	  * lengths, to hold long plan text.
	  */
	 public static final String SHANSHI_TABLE_CREATE = "CREATE TABLE " 
			 + SHANSHI_TABLE_NAME + " ( id INTEGER PRIMARY KEY ," +
			 		"UserId varchar(45) DEFAULT NULL," +
			 		"ProblemId varchar(45) DEFAULT NULL," +
			 		"problename varchar(45) DEFAULT NULL," +
			 		"zao_plan varchar(5000) DEFAULT NULL," +
			 		"zhong_plan varchar(5000) DEFAULT NULL," +
			 		"wan_plan varchar(5000) DEFAULT NULL," +
			 		"lingshi_plan varchar(5000) DEFAULT NULL)";
	 
	 public static final String SHANSHI_TABLE_DROP = "DROP TABLE " + SHANSHI_TABLE_NAME;
	 public static final String SHANSHI_TABLE_SELECT = "SELECT * FROM " + SHANSHI_TABLE_NAME;	
	
	 /* 8、训练建议 */
	 public static final String TABLE_NAME = "userproblemphone";
	 /**
	  * The generic TABLE_NAME, TABLE_CREATE, TABLE_DROP and TABLE_SELECT names belong to this
	  * table only; it shares the UserId and ProblemId layout of the table above, with different
	  * plan columns.
	  */
	 public static final String TABLE_CREATE = "CREATE TABLE " 
			 + TABLE_NAME + " ( id INTEGER PRIMARY KEY," +
			 		"UserId varchar(45) DEFAULT NULL, " +
			 		"ProblemId varchar(45) DEFAULT NULL," +
			 		"problename varchar(300) DEFAULT NULL," +
			 		"aerobics_plan varchar(500) DEFAULT NULL," +
			 		"strength_plan varchar(500) DEFAULT NULL," +
			 		"Gymnastics_plan varchar(500) DEFAULT NULL," +
			 		"respiratory_plan varchar(500) DEFAULT NULL)";
	 
	 public static final String TABLE_DROP = "DROP TABLE " + TABLE_NAME;
	 public static final String TABLE_SELECT = "SELECT * FROM " + TABLE_NAME;	
	 
	 /* 9、商家信息-饮食 */
	 public static final String SHANGJIA_TABLE_NAME = "tb_business_diet";
	 /**
	  * com_type appears only in this business table; the sports and org business tables below omit
	  * it.
	  */
	 public static final String SHANGJIA_TABLE_CREATE = "CREATE TABLE " 
			 + SHANGJIA_TABLE_NAME + " ( id INTEGER PRIMARY KEY ," +
			 		"com_name varchar(45) DEFAULT NULL," +
			 		"com_phone varchar(45) DEFAULT NULL," +
			 		"com_address varchar(45) DEFAULT NULL," +
			 		"com_image varchar(500) DEFAULT NULL," +
			 		"up_date varchar(50) DEFAULT NULL," +
			 		"com_province varchar(50) DEFAULT NULL," +
			 		"com_city varchar(50) DEFAULT NULL," +
			 		"com_service varchar(50) DEFAULT NULL," +
			 		"com_type varchar(5) DEFAULT NULL" +
			 		")";
	 
	 public static final String SHANGJIA_TABLE_DROP = "DROP TABLE " + SHANGJIA_TABLE_NAME;
	 public static final String SHANGJIA_TABLE_SELECT = "SELECT * FROM " + SHANGJIA_TABLE_NAME;	
	 
	 /* 10、用户档案信息 */
	 public static final String USERDANGAN_TABLE_NAME = "user_bodydate_phone";
	 /**
	  * This table declares both UserId and user_id as separate columns, so inserts and queries
	  * must say which one they mean.
	  */
	 public static final String USERDANGAN_TABLE_CREATE = "CREATE TABLE " 
			 + USERDANGAN_TABLE_NAME + " ( id INTEGER PRIMARY KEY ," +
			 		"UserId varchar(45) DEFAULT NULL," +
			 		"user_id varchar(45) DEFAULT NULL," +
			 		"ai varchar(30) DEFAULT NULL," +
			 		"weight varchar(20) DEFAULT NULL," +
			 		"height varchar(15) DEFAULT NULL," +
			 		"sevr varchar(10) DEFAULT NULL," +
			 		"bmi varchar(10) DEFAULT NULL," +
			 		"tizhilv varchar(50) DEFAULT NULL," +
			 		"body_type varchar(13) DEFAULT NULL," +
			 		"bone_t varchar(20) DEFAULT NULL," +
			 		"lung_fev varchar(20) DEFAULT NULL," +
			 		"fc varchar(10) DEFAULT NULL," +
			 		"sbp varchar(20) DEFAULT NULL," +
			 		"dbp varchar(10) DEFAULT NULL," +
			 		"temperature varchar(20) DEFAULT NULL," +
			 		"hr varchar(10) DEFAULT NULL" +
			 		")";
	 
	 /**
	  * Built from the name constant like every other DROP and SELECT pair in this class.
	  */
	 public static final String USERDANGAN_TABLE_DROP = "DROP TABLE " + USERDANGAN_TABLE_NAME;
	 public static final String USERDANGAN_TABLE_SELECT = "SELECT * FROM " + USERDANGAN_TABLE_NAME;	
	 
	 /* 11、帮助信息 */
	 public static final String HELP_TABLE_NAME = "tb_help";
	 /**
	  * Every text column after id is nullable, so a help row may hold only some of the four
	  * sections.
	  */
	 public static final String HELP_TABLE_CREATE = "CREATE TABLE " 
			 + HELP_TABLE_NAME + " ( id INTEGER PRIMARY KEY ," +
			 		"sport_attention varchar(45) DEFAULT NULL," +
			 		"train_attention varchar(5) DEFAULT NULL," +
			 		"jineng_attention varchar(5) DEFAULT NULL," +
			 		"aboutus varchar(5) DEFAULT NULL)";
	 
	 public static final String HELP_TABLE_DROP = "DROP TABLE " + HELP_TABLE_NAME;
	 public static final String HELP_TABLE_SELECT = "SELECT * FROM " + HELP_TABLE_NAME;	
	 
	 /* 12、肺功能 */
	 public static final String LUNG_TABLE_NAME = "tb_lung";
	 /**
	  * Rows here identify a person by user_idcard, like the FC table.
	  */
	 public static final String LUNG_TABLE_CREATE = "CREATE TABLE " 
			 + LUNG_TABLE_NAME + " ( id INTEGER PRIMARY KEY ," +
			 		"user_idcard varchar(45) DEFAULT NULL," +
			 		"test_onesratio varchar(5) DEFAULT NULL)";
	 
	 public static final String LUNG_TABLE_DROP = "DROP TABLE " + LUNG_TABLE_NAME;
	 public static final String LUNG_TABLE_SELECT = "SELECT * FROM " + LUNG_TABLE_NAME;
	 
	 /* 13、消息通知 */
	 public static final String MESSAGE_TABLE_NAME = "tb_message";
	 /**
	  * datetime is the only NOT NULL column in this class, so every insert into this table must
	  * supply it; count and state have no DEFAULT clause.
	  */
	 public static final String MESSAGE_TABLE_CREATE = "CREATE TABLE " 
	 		 + MESSAGE_TABLE_NAME + " (id INTEGER PRIMARY KEY ," +
	 		 		"user_id varchar(100) DEFAULT NULL," +
	 		 		"datetime unvarchar(50) NOT NULL, " +
					"count INTEGER, " +
					"state INTEGER)";
	 public static final String MESSAGE_TABLE_DROP = "DROP TABLE " + MESSAGE_TABLE_NAME;
	 public static final String MESSAGE_TABLE_SELECT = "SELECT * FROM " + MESSAGE_TABLE_NAME;
	 
	
	 /* 14、专家信息的表 */
	 public static final String EXPERT_TABLE_NAME = "tb_expertinfo";
	 /**
	  * Holds a single expert_id and expert_detail pair per row.
	  */
	 public static final String EXPERT_TABLE_CREATE = "CREATE TABLE " 
			 + EXPERT_TABLE_NAME + " ( id INTEGER PRIMARY KEY ," +
			 		"expert_id varchar(111) DEFAULT NULL," +
			 		"expert_detail varchar(500) DEFAULT NULL" +
			 		")";
	 
	 public static final String EXPERT_TABLE_DROP = "DROP TABLE " + EXPERT_TABLE_NAME;
	 public static final String EXPERT_TABLE_SELECT = "SELECT * FROM " + EXPERT_TABLE_NAME;
	 
	 
	 /* 15、商家信息-运动*/
	 public static final String SPORT_TABLE_NAME = "tb_business_sports";
	 /**
	  * The sports and org business tables declare identical column lists and lengths, so a row
	  * layout written for one fits the other.
	  */
	 public static final String SPORT_TABLE_CREATE = "CREATE TABLE " 
			 + SPORT_TABLE_NAME + " ( id INTEGER PRIMARY KEY ," +
			 		"com_name varchar(111) DEFAULT NULL," +
			 		"com_phone varchar(20) DEFAULT NULL," +
			 		"com_address varchar(115) DEFAULT NULL," +
			 		"com_image varchar(111) DEFAULT NULL," +
			 		"up_date varchar(20) DEFAULT NULL," +
			 		"com_province varchar(11) DEFAULT NULL," +
			 		"com_city varchar(11) DEFAULT NULL," +
			 		"com_service varchar(500) DEFAULT NULL" +
			 		")";
	 
	 public static final String SPORT_TABLE_DROP = "DROP TABLE " + SPORT_TABLE_NAME;
	 public static final String SPORT_TABLE_SELECT = "SELECT * FROM " + SPORT_TABLE_NAME;	
	 
	 /* 16、商家信息-机构*/
	 public static final String ORG_TABLE_NAME = "tb_bussness_org";
	 /**
	  * Differs from the sports table only in its table name.
	  */
	 public static final String ORG_TABLE_CREATE = "CREATE TABLE " 
			 + ORG_TABLE_NAME + " ( id INTEGER PRIMARY KEY ," +
			 		"com_name varchar(111) DEFAULT NULL," +
			 		"com_phone varchar(20) DEFAULT NULL," +
			 		"com_address varchar(115) DEFAULT NULL," +
			 		"com_image varchar(111) DEFAULT NULL," +
			 		"up_date varchar(20) DEFAULT NULL," +
			 		"com_province varchar(11) DEFAULT NULL," +
			 		"com_city varchar(11) DEFAULT NULL," +
			 		"com_service varchar(500) DEFAULT NULL" +
			 		")";
	 
	 public static final String ORG_TABLE_DROP = "DROP TABLE " + ORG_TABLE_NAME;
	 public static final String ORG_TABLE_SELECT = "SELECT * FROM " + ORG_TABLE_NAME;		 
	 
}
